/*
 * Produces 4x4 color matrices that remap the red, green and blue channels, either as one of six
 * fixed channel orders or as an animation that blends through a rotation of the channels over
 * time. createMatrix picks the path. Fixed orders go through buildColorMatrix, which turns
 * ColorChannel unit vectors into a new Matrix4 on each call. The animated path fills the shared
 * static identity matrix and advances static offsets by the frame time, so its result depends on
 * how often it is called, and every caller gets the same Matrix4 object back.
 */
package com.quanotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

/** Holds color channel matrices **/
public final class ColorMatrices
{	
    
    /** Returns a color matrix for the given channel order, or the animated one **/
	public static Matrix4 createMatrix(int matrix, boolean invert, boolean animated)
	{
		// The matrix index is only consulted when animated is false; with animated true the
		// permutation choice is ignored and only invert reaches the builder.
		Matrix4 matrixInstance;
		if(!animated)
		{
	        // Each case lists the source channel placed in the red, green and blue output. For
	        // example, case 1 passes Red, Blue, Green, which builds rows (1,0,0), (0,0,1),
	        // (0,1,0), so an input (r, g, b) comes out as (r, b, g).
	        switch(matrix)
	        {
	        	//Red, Green, Blue
	        	case 0:
	                matrixInstance = buildColorMatrix(ColorChannel.Red, ColorChannel.Green, ColorChannel.Blue, 1.0f, invert);
	        		break;
	        	//Red, Blue, Green
	        	case 1:
	                matrixInstance = buildColorMatrix(ColorChannel.Red, ColorChannel.Blue, ColorChannel.Green, 1.0f, invert);
	        		break;
	        	//Green, Red, Blue
	        	case 2:
	                matrixInstance = buildColorMatrix(ColorChannel.Green, ColorChannel.Red, ColorChannel.Blue, 1.0f, invert);
	        		break;
	           	//Green, Blue, Red
	        	case 3:
	                matrixInstance = buildColorMatrix(ColorChannel.Green, ColorChannel.Blue, ColorChannel.Red, 1.0f, invert);
	        		break;
	           	//Blue, Red, Green
	        	case 4:
	                matrixInstance = buildColorMatrix(ColorChannel.Blue, ColorChannel.Red, ColorChannel.Green, 1.0f, invert);
	        		break;
	            //Blue, Green, Red
	        	case 5:
	                matrixInstance = buildColorMatrix(ColorChannel.Blue, ColorChannel.Green, ColorChannel.Red, 1.0f, invert);
	        		break;
	        	// Any index outside 0 to 5, negative ones included, falls back to the unchanged
	        	// Red, Green, Blue order instead of failing.
	        	default:
	                matrixInstance = buildColorMatrix(ColorChannel.Red, ColorChannel.Green, ColorChannel.Blue, 1.0f, invert);
	        		break;
	        }
		}
		else
			matrixInstance = buildAnimatedMatrix(invert);
		
		// Fixed orders return a fresh Matrix4 per call, but the animated path returns the shared
		// identity object, so a caller that keeps it sees it change on the next animated call.
		return matrixInstance;
	}
	
	//Holds a state for second method
	public static Matrix4 identity = new Matrix4();
    
    /** Builds color matrix for multiplication by two vectors **/
    private static Matrix4 buildColorMatrix(ColorChannel red, ColorChannel green, ColorChannel blue, float alpha, boolean invert)
    {
        //Finilize output values
        Matrix4 colorMatrix;
                
        // Each vector holds one ColorChannel's RGB triple and becomes one row of the result,
        // because the array below is laid out column by column.
        Vector3 redXVector = new Vector3();  
        Vector3 greenXVector = new Vector3();    
        Vector3 blueXVector = new Vector3();
        
        // Indices 0 to 3 form the first column of the Matrix4, 4 to 7 the second, and so on.
        // Indices 3, 7 and 11 are therefore the bottom row, and 12 to 14 the last column.
        float colorMatrixFloats[] =
        {
            //R, 	G, 	 B,  			Alpha
            //Red channel parameters
            0, 	0, 0, 0,
            //Green channel parameters
            0, 	 		0, 	 		0, 		 0,
            //Blue channel parameters
            0, 	 	0, 	0, 0,
            //Constant
            0,          0, 0, 1
        };
        
        //Set red channel			
        redXVector.x = red.getRed(); 
        redXVector.y = red.getGreen(); 
        redXVector.z = red.getBlue();  
        
        //Set green channel
        greenXVector.x = green.getRed(); 
        greenXVector.y = green.getGreen(); 
        greenXVector.z = green.getBlue();  
        
        //Set blue channel
        blueXVector.x = blue.getRed(); 
        blueXVector.y = blue.getGreen(); 
        blueXVector.z = blue.getBlue();     
        
        
        
        // Inversion negates every channel entry and puts 1 in the bottom-row slots 3, 7 and 11,
        // where the plain branch puts 0; alpha at index 15 is used in both branches.
        if(invert)
        { 
        	redXVector.x *= -1;
        	redXVector.y *= -1;
        	redXVector.z *= -1;
        	
        	greenXVector.x *= -1;
        	greenXVector.y *= -1;
        	greenXVector.z *= -1;
        	
        	blueXVector.x *= -1;
        	blueXVector.y *= -1;
        	blueXVector.z *= -1;
        	
            //Red, green, blue, constant
            colorMatrixFloats[0] = redXVector.x;
            colorMatrixFloats[1] = greenXVector.x;
            colorMatrixFloats[2] = blueXVector.x;
            colorMatrixFloats[3] = 1;
            
            colorMatrixFloats[4] = redXVector.y;
            colorMatrixFloats[5] = greenXVector.y;
            colorMatrixFloats[6] = blueXVector.y;
            colorMatrixFloats[7] = 1;

            colorMatrixFloats[8] = redXVector.z;
            colorMatrixFloats[9] = greenXVector.z;
            colorMatrixFloats[10] = blueXVector.z;
            colorMatrixFloats[11] = 1;
            
            // The last column stays zero in both branches, so neither matrix adds a constant term
            // through column 3.
            colorMatrixFloats[12] = 0;
            colorMatrixFloats[13] = 0;
            colorMatrixFloats[14] = 0;
            colorMatrixFloats[15] = alpha;
        }
        else
        {
            //Red, green, blue, constant
            colorMatrixFloats[0] = redXVector.x;
            colorMatrixFloats[1] = greenXVector.x;
            colorMatrixFloats[2] = blueXVector.x;
            colorMatrixFloats[3] = 0;
            
            colorMatrixFloats[4] = redXVector.y;
            colorMatrixFloats[5] = greenXVector.y;
            colorMatrixFloats[6] = blueXVector.y;
            colorMatrixFloats[7] = 0;

            colorMatrixFloats[8] = redXVector.z;
            colorMatrixFloats[9] = greenXVector.z;
            colorMatrixFloats[10] = blueXVector.z;
            colorMatrixFloats[11] = 0;
           
            colorMatrixFloats[12] = 0;
            colorMatrixFloats[13] = 0;
            colorMatrixFloats[14] = 0;
            colorMatrixFloats[15] = alpha;
        }       
        // Matrix4 reads the 16 floats in column-major order, and each call yields a new Matrix4
        // object that is not shared with other callers.
        colorMatrix = new Matrix4(colorMatrixFloats);
        return colorMatrix;
    }
    
    
    //Holds diferent states' offsets
	private static float offsetX = 0, offsetY = 0, offsetZ = 0;
	
	//Cycles the shared matrix through three channel-rotation stages
    private static Matrix4 buildAnimatedMatrix(boolean invert)
    {
    	//Finilize output values
        Matrix4 colorMatrix = identity;  

        //Build and animate color matrix
        if(invert)
        {
        	//Black xy
        	float animatedMatrixArray[] = new float[16];
            // All three candidate matrices are built on every call from the current offsets,
            // though only the stage whose offset is still at most 1 is applied. The invert arrays
            // hold the negated entries of the plain ones, with 1 in slots 3, 7, 11 and 15.
            animatedMatrixArray[0] = offsetX-1;     
        	animatedMatrixArray[1] = 0;
            animatedMatrixArray[2] = -offsetX;                  
            animatedMatrixArray[3] = 1; 
            
            animatedMatrixArray[4] = -offsetX;
            animatedMatrixArray[5] = offsetX-1;
            animatedMatrixArray[6] = 0;             
            animatedMatrixArray[7] = 1;  
            
            animatedMatrixArray[8] = 0;
            animatedMatrixArray[9] = -offsetX;
            animatedMatrixArray[10] = offsetX-1;             
            animatedMatrixArray[11] = 1;
            
            animatedMatrixArray[12] = 0;
            animatedMatrixArray[13] = 0;
            animatedMatrixArray[14] = 0;             
            animatedMatrixArray[15] = 1;    
            
            //Black xz
            float animatedMatrixArray2[] = new float[16];
            // The second stage starts where the first ends: at offsetY 0 these entries equal the
            // first array's entries at offsetX 1.
            animatedMatrixArray2[0] = 0;     
            animatedMatrixArray2[1] = -offsetY;
            animatedMatrixArray2[2] = offsetY-1;                  
            animatedMatrixArray2[3] = 1; 
            
            animatedMatrixArray2[4] = offsetY-1;
            animatedMatrixArray2[5] = 0;
            animatedMatrixArray2[6] = -offsetY;             
            animatedMatrixArray2[7] = 1; 
            
            animatedMatrixArray2[8] = -offsetY;
            animatedMatrixArray2[9] = offsetY-1;
            animatedMatrixArray2[10] = 0;            
            animatedMatrixArray2[11] = 1;
            
            animatedMatrixArray2[12] = 0;
            animatedMatrixArray2[13] = 0;
            animatedMatrixArray2[14] = 0;             
            animatedMatrixArray2[15] = 1;  
            
            //Black yz
            float animatedMatrixArray3[] = new float[16];
            // At offsetZ 1 this stage reaches the negated identity, which is also where the first
            // inverted stage begins at offsetX 0, so the inverted cycle closes on itself.
            animatedMatrixArray3[0] = -offsetZ;     
            animatedMatrixArray3[1] = offsetZ-1;
            animatedMatrixArray3[2] = 0;                  
            animatedMatrixArray3[3] = 1; 
            
            animatedMatrixArray3[4] = 0;
            animatedMatrixArray3[5] = -offsetZ;
            animatedMatrixArray3[6] = offsetZ-1;             
            animatedMatrixArray3[7] = 1; 
            
            animatedMatrixArray3[8] = offsetZ-1;
            animatedMatrixArray3[9] = 0;
            animatedMatrixArray3[10] = -offsetZ;            
            animatedMatrixArray3[11] = 1;
            
            animatedMatrixArray3[12] = 0;
            animatedMatrixArray3[13] = 0;
            animatedMatrixArray3[14] = 0;             
            animatedMatrixArray3[15] = 1;  
            
            //Using all created matrices
            if(offsetX <= 1.f)
            {
            	// set overwrites the shared identity matrix in place. The offset is read before it
            	// is incremented, so the applied values always use an offset of at most 1.
            	colorMatrix.set(animatedMatrixArray);
                // Dividing the frame time by 8.3 makes each stage take about 8.3 seconds if this
                // runs once per frame; at 60 frames per second the offset grows by about 0.002 per
                // call. Each extra call in the same frame adds the delta again, and Gdx.graphics
                // must already be set.
                offsetX += Gdx.graphics.getDeltaTime()/8.3f;
            }
            else if(offsetY <= 1.f)
            {
            	colorMatrix.set(animatedMatrixArray2);
                offsetY += Gdx.graphics.getDeltaTime()/8.3f;
            }
            else if(offsetZ <= 1.f)
            {
            	colorMatrix.set(animatedMatrixArray3);
                offsetZ += Gdx.graphics.getDeltaTime()/8.3f;
            }
            else
            {
            	//Reset all animation offsets
            	offsetX = 0.f;
            	// On the reset call no set happens, so the matrix keeps the last stage's values
            	// for one call before the cycle restarts at offsetX 0.
            	offsetY = 0.f;
            	offsetZ = 0.f;
            }

        }
        else
        {
            //Black xy
            float animatedMatrixArray[] = new float[16];
            // Plain stage one is the identity at offsetX 0. At offsetX 1 the rows are (0,1,0),
            // (0,0,1), (1,0,0), so (r, g, b) becomes (g, b, r). Halfway, row one is (0.5, 0.5, 0),
            // giving red 0.5r + 0.5g; each row sums to 1, so greys stay grey.
            animatedMatrixArray[0] = 1-offsetX;     
            animatedMatrixArray[1] = 0;
            animatedMatrixArray[2] = offsetX;                  
            animatedMatrixArray[3] = 0; 
            
            animatedMatrixArray[4] = offsetX;
            animatedMatrixArray[5] = 1-offsetX;
            animatedMatrixArray[6] = 0;             
            animatedMatrixArray[7] = 0;  
            
            animatedMatrixArray[8] = 0;
            animatedMatrixArray[9] = offsetX;
            animatedMatrixArray[10] = 1-offsetX;             
            animatedMatrixArray[11] = 0;
            
            animatedMatrixArray[12] = 0;
            animatedMatrixArray[13] = 0;
            animatedMatrixArray[14] = 0;             
            animatedMatrixArray[15] = 1;    
            
            //Black xz
            float animatedMatrixArray2[] = new float[16];
            // Stage two moves from (g, b, r) at offsetY 0 to (b, r, g) at offsetY 1, continuing
            // exactly where stage one stopped.
            animatedMatrixArray2[0] = 0;     
            animatedMatrixArray2[1] = offsetY;
            animatedMatrixArray2[2] = 1-offsetY;                  
            animatedMatrixArray2[3] = 0; 
            
            animatedMatrixArray2[4] = 1-offsetY;
            animatedMatrixArray2[5] = 0;
            animatedMatrixArray2[6] = offsetY;             
            animatedMatrixArray2[7] = 0;
            
            animatedMatrixArray2[8] = offsetY;
            animatedMatrixArray2[9] = 1-offsetY;            
            animatedMatrixArray2[10] = 0;            
            animatedMatrixArray2[11] = 0;
            
            animatedMatrixArray2[12] = 0;
            animatedMatrixArray2[13] = 0;
            animatedMatrixArray2[14] = 0;             
            animatedMatrixArray2[15] = 1;  
            
            //Black yz
            float animatedMatrixArray3[] = new float[16];
            // Stage three runs from (b, r, g) at offsetZ 0 back to the identity at offsetZ 1,
            // closing the cycle.
            animatedMatrixArray3[0] = offsetZ;     
            animatedMatrixArray3[1] = 1-offsetZ;
            animatedMatrixArray3[2] = 0;                  
            animatedMatrixArray3[3] = 0; 
            
            animatedMatrixArray3[4] = 0;
            animatedMatrixArray3[5] = offsetZ;
            animatedMatrixArray3[6] = 1-offsetZ;             
            animatedMatrixArray3[7] = 0;
            
            animatedMatrixArray3[8] = 1-offsetZ;
            animatedMatrixArray3[9] = 0;
            animatedMatrixArray3[10] = offsetZ;            
            animatedMatrixArray3[11] = 0;
            
            animatedMatrixArray3[12] = 0;
            animatedMatrixArray3[13] = 0;
            animatedMatrixArray3[14] = 0;             
            animatedMatrixArray3[15] = 1; 
            
          //Using all created matrices
            if(offsetX <= 1.f)
            {
            	// The offsets are static and shared by both branches, so switching invert
            	// mid-cycle keeps the current stage and progress.
            	colorMatrix.set(animatedMatrixArray);
                offsetX += Gdx.graphics.getDeltaTime()/8.3f;
            }
            else if(offsetY <= 1.f)
            {
            	colorMatrix.set(animatedMatrixArray2);
                offsetY += Gdx.graphics.getDeltaTime()/8.3f;
            }
            else if(offsetZ <= 1.f)
            {
            	colorMatrix.set(animatedMatrixArray3);
                offsetZ += Gdx.graphics.getDeltaTime()/8.3f;
            }
            else
            {
            	//Reset all animation offsets
            	offsetX = 0.f;
            	offsetY = 0.f;
            	offsetZ = 0.f;
            }
        }

        // Callers that need one frame's values must copy this matrix before the next animated call
        // overwrites it.
        return colorMatrix;
    }
}
