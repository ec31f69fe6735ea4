package com.quanotra;

/** Holds full list of standart 3D colors **/
enum ColorChannel
{
    /**
     * Values are unit vectors on one axis each, so a channel's getters yield exactly one 1 and two
     * 0s.
     */
    Red(1.000f,0.000f,0.000f), 	//255, 0, 0
    Green(0.000f,1.000f,0.000f), //0, 255, 0
    Blue(0.000f,0.000f,1.000f); 	//0, 0, 255
        
    //Holds current color
    private float red, green, blue;
    
    /** Associates particular instance of color with given RGB values **/
    private ColorChannel(float r, float g, float b)
    {
        // Fields are set only here and are never reassigned, so each constant's values are fixed
        // for the run.
        red = r;
        green = g;
        blue = b;
    }
    
    /** Returns red channel value **/
    final float getRed()
    {
    	return red;
    }
    
    /** Returns green channel value **/
    final float getGreen()
    {
    	return green;
    }
    
    /** Returns blue channel value **/
    final float getBlue()
    {
    	return blue;
    }
}
