package com.quanotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Class for dynamic particles' creating and managing **/
public final class ParticleSpawner
{
	//All sprite's data
	public Image[] particles;
	/**
	 * Only one of textures, texture or region is consulted, in that priority; this class only ever
	 * sets region.
	 */
	private TextureRegion[] textures = null;
	private TextureRegion texture = null;
	private Texture region = null;
	
	//Screen object
	private static Group stage;
	
	/** Creates new particle's spawner  **/
	public ParticleSpawner(Texture region, Group stage)
	{
		this.region = region;
		ParticleSpawner.stage = stage;
	}
	
	/** Spawns particles and adds them to the stage **/
	public void spawn(int count, float speed)
	{
		//Store all particles in array
		particles = new Image[count];
		
		// If all three sources are null the array keeps null entries, and the loop below then
		// fails on them.
		if(textures != null)
		{
			//Set texture for every particle
			for(int i = 0; i < count; i++)
				particles[i] = new Image(textures[MathUtils.random(textures.length-1)]);
		}
		else if(texture != null)
		{
			//Set texture for every particle
			for(int i = 0; i < count; i++)
				particles[i] = new Image(texture);
		}
		else if(region != null)
		{
			//Set texture for every particle
			for(int i = 0; i < count; i++)
				particles[i] = new Image(region);
		}
		
        //Calculate speed
        speed = Gdx.graphics.getDensity()*speed;
        
    	//Build every particle
        for(int i = 0; i < particles.length; i++)
        {
        	//Randomly vary speed for two of every three particles
        	float particleSpeed;
        	// With i mod 3, index 0 moves slightly slower, index 1 slightly faster and index 2 at
        	// base speed; e.g. base 10 gives 8 to 9, 11 to 12 and 10.
        	switch (i%3)
        	{
        	case 0:
        		particleSpeed = MathUtils.random(0.8f, 0.9f)*speed;
        		break;
        	case 1:
        		particleSpeed = MathUtils.random(1.1f, 1.2f)*speed;
        		break;
        	default:
        		particleSpeed = speed;
        		break;
        	}
        	
        	//Basic settings
        	particles[i].setColor(240f, 222f, 91f, 1f);
            // Centering the origin on half the width and height makes later scale and rotation
            // pivot on the particle's middle.
            particles[i].setOrigin(particles[i].getWidth()/2, particles[i].getHeight()/2);
            particles[i].setScale(particleSpeed);

            
            // Each particle is added to the stage here; spawning again adds new actors without
            // removing earlier ones.
            stage.addActor(particles[i]);
        }
	}
}
