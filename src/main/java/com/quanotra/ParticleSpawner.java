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
	 * Only one of regions, region or texture is consulted, in that priority; this class only ever
	 * sets texture.
	 */
	private TextureRegion[] regions = null;
	private TextureRegion region = null;
	private Texture texture = null;
	
	//Group the particles are added to
	private static Group group;
	
	/** Creates new particle's spawner  **/
	public ParticleSpawner(Texture texture, Group group)
	{
		this.texture = texture;
		ParticleSpawner.group = group;
	}
	
	/** Spawns particles and adds them to the group **/
	public void spawn(int count, float size)
	{
		//Store all particles in array
		particles = new Image[count];
		
		// If all three sources are null the array keeps null entries, and the loop below then
		// fails on them.
		if(regions != null)
		{
			//Set texture for every particle
			for(int i = 0; i < count; i++)
				particles[i] = new Image(regions[MathUtils.random(regions.length-1)]);
		}
		else if(region != null)
		{
			//Set texture for every particle
			for(int i = 0; i < count; i++)
				particles[i] = new Image(region);
		}
		else if(texture != null)
		{
			//Set texture for every particle
			for(int i = 0; i < count; i++)
				particles[i] = new Image(texture);
		}
		
        //Calculate size
        size = Gdx.graphics.getDensity()*size;
        
    	//Build every particle
        for(int i = 0; i < particles.length; i++)
        {
        	//Randomly vary size for two of every three particles
        	float particleScale;
        	// With i mod 3, index 0 is slightly smaller, index 1 slightly larger and index 2 at base
        	// size; e.g. base 10 gives 8 to 9, 11 to 12 and 10.
        	switch (i%3)
        	{
        	case 0:
        		particleScale = MathUtils.random(0.8f, 0.9f)*size;
        		break;
        	case 1:
        		particleScale = MathUtils.random(1.1f, 1.2f)*size;
        		break;
        	default:
        		particleScale = size;
        		break;
        	}
        	
        	//Basic settings
        	particles[i].setColor(240f, 222f, 91f, 1f);
            // Centering the origin on half the width and height makes later scale and rotation
            // pivot on the particle's middle.
            particles[i].setOrigin(particles[i].getWidth()/2, particles[i].getHeight()/2);
            particles[i].setScale(particleScale);

            
            // Each particle is added to the group here; spawning again adds new actors without
            // removing earlier ones.
            group.addActor(particles[i]);
        }
	}
}
