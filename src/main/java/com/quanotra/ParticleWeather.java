package com.quanotra;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** Class for dynamic particles' creating and managing **/
public final class ParticleWeather
{
	//Initial particle configurations
	public static Image[] particles;
	/**
	 * Set only in configure; updateParticles switches on it, so configure must be called first.
	 */
	public static WeatherType effectType;
	public static Direction direction;
	
	//Drifting 
	public static float driftMinX, driftMaxX, driftMinY, driftMaxY;
	
	//Screen dimensions and proportions
	public static boolean isPortrait;
	public static boolean isLandscape;
	public static int screenWidth; 
	public static int screenHeight;
	public static int minScreenSide, maxScreenSide;
	
	//Scrolling steps
	public static int scrollStep;
	public static int scrollCount;
	public static float dragScale, anchor, targetX, targetY;
	/**
	 * Starts at 1 and is shared across calls, so the 40-frame edge throttle continues across
	 * reconfiguration.
	 */
	static int frameCounter = 1;
	
	//Scrolling state and effects state
	public static boolean scrolling = false;
	public static boolean enabled = true;
	
	//Touch events switcher
	public static boolean touching = false;

	
	//Converts int to corresponding direction
	public static Direction toDirection(int direction)
	{
		// Any value outside 0 to 7 maps to Stop, which gives zero drift.
		switch(direction)
		{
		case 0:
			return Direction.Bottom;
		case 1:
			return Direction.Top;
		case 2:
			return Direction.Left;
		case 3:
			return Direction.Right;
		case 4:
			return Direction.LeftBottom;
		case 5:
			return Direction.RightBottom;
		case 6:
			return Direction.LeftTop;
		case 7:
			return Direction.RightTop;
		}
		
		return Direction.Stop;
	}
	
	/** 
	 * Receives particles positions and directions, then applies 
	 * defined drifting variables to it on each manual frame 
	 **/
	public static void updateParticles(float xBound, float yBound, float waveDrift, float breathRange, float speedFactor)
	{
		// Each case first clears the particle's actions, so calling this again replaces
		// rather than stacks the animations.
		switch(effectType)
		{
		case LIGHT:
			//Iterates over array
			for(Image particle: particles)
			{
				float scaleBorder = MathUtils.random(1.0f, 4.0f);
				particle.clearActions();
				particle.addAction(Actions.forever(Actions.rotateBy(MathUtils.random(-waveDrift, waveDrift))));
				// Scale breathes between size times (1 - breathRange) and times (1 + breathRange);
				// e.g. 0.2 gives 0.8 to 1.2 over a 1 to 4 second half period.
				particle.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(particle.getScaleX()*(1-breathRange), particle.getScaleY()*(1-breathRange), scaleBorder), Actions.scaleTo(particle.getScaleX()*(1+breathRange), particle.getScaleY()*(1+breathRange), scaleBorder))));
				particle.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(scaleBorder), Actions.fadeOut(scaleBorder))));
				
				//Spawns actor
				particle.setPosition(MathUtils.random(0, xBound), MathUtils.random(0, yBound));
				//Sets lineral drift
				particle.addAction(Actions.forever(Actions.moveBy(MathUtils.random(driftMinX, driftMaxX)*1.f/speedFactor, MathUtils.random(driftMinY, driftMaxY)*1.f/speedFactor, 1.f/60)));
			}
			break;
		case SNOW:
			//Iterates over array
			for(Image particle: particles)
			{
				float scaleBorder = MathUtils.random(1.0f, 4.0f);
				particle.clearActions();
				particle.addAction(Actions.forever(Actions.rotateBy(MathUtils.random(-waveDrift, waveDrift))));
				particle.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(particle.getScaleX()*(1-breathRange), particle.getScaleY()*(1-breathRange), scaleBorder), Actions.scaleTo(particle.getScaleX()*(1+breathRange), particle.getScaleY()*(1+breathRange), scaleBorder))));
				particle.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(scaleBorder), Actions.fadeOut(scaleBorder))));
				
				//Spawns actor
				particle.setPosition(MathUtils.random(0, xBound), MathUtils.random(0, yBound));
				//Sets lineral drift
				particle.addAction(Actions.forever(Actions.moveBy(MathUtils.random(driftMinX, driftMaxX)*1.f/speedFactor, MathUtils.random(driftMinY, driftMaxY)*1.f/speedFactor, 1.f/60)));
			}
			break;	
		// Rain drift is vertical only and ten times the others' speed, with no breathing or wave.
		case RAIN:
			//Iterates over array
			for(Image particle: particles)
			{
				particle.clearActions();
				
				//Spawns actor
				particle.setPosition(MathUtils.random(0, xBound), MathUtils.random(0, yBound));
				//Sets lineral drift
				particle.addAction(Actions.forever(Actions.moveBy(0.f, MathUtils.random(driftMinY, driftMaxY)*10.f/speedFactor, 1.f/60)));
			}
			break;
		// Stars get no drift action, so they stay at their spawn positions and only pulse.
		case STAR:
			//Iterates over array
			for(Image particle: particles)
			{
				float scaleBorder = MathUtils.random(1.0f, 4.0f);
				particle.clearActions();
				particle.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(particle.getScaleX()*(1-breathRange), particle.getScaleY()*(1-breathRange), scaleBorder), Actions.scaleTo(particle.getScaleX()*(1+breathRange), particle.getScaleY()*(1+breathRange), scaleBorder))));
				particle.addAction(Actions.forever(Actions.sequence(Actions.fadeIn(scaleBorder), Actions.fadeOut(scaleBorder))));
				
				//Spawns actor
				particle.setPosition(MathUtils.random(0, xBound), MathUtils.random(0, yBound));
			}
			break;
		}
	}
	
	/** 
	 * Defines scrolling models, obviously used for scrolling desktops only 
	 **/
	public static void updateScroll(float screenScrollX, int units)
	{
		//If scrolling run's into 4% accuracy, 
		if(Math.abs(screenScrollX-anchor) > 0.04f*minScreenSide)
		{
			//choose one of two proper movement steps			
			if(screenScrollX > anchor && scrollCount < units/2)
			{
				scrolling = true;
				scrollStep = Math.abs(scrollStep);
				scrollCount++;
			}
			else if(screenScrollX < anchor && scrollCount > -units/2)
			{
				scrolling = true;
				scrollStep = Math.abs(scrollStep)*-1;
				scrollCount--;
			}
			else
				scrolling = false;
		}
		else
			scrolling = false;
	}
	
	/**
	 * Creates default count of steps for any kind of movement
	 *  according to screen width and x starting pos length
	 **/
	public static void resetScroll(int units, float screenWidth)
	{
		// Integer step width per scroll unit; the modulo term trims the remainder so units steps
		// fit evenly.
		scrollStep = (int) (screenWidth-Gdx.graphics.getWidth()-((screenWidth-Gdx.graphics.getHeight())%units))/units;
		scrollCount = 0;
	}
	
	/** Keeps screen metrics in internal variables **/
	public static void setScreenSize(int screenWidth, int screenHeight)
	{
		ParticleWeather.screenWidth = screenWidth;
		ParticleWeather.screenHeight = screenHeight;
		
		maxScreenSide = Math.max(screenWidth, screenHeight);
		minScreenSide = Math.min(screenWidth, screenHeight);

		if(screenHeight > screenWidth)
		{
			isPortrait = true;
			isLandscape = false;
		}
		else
		{
			isPortrait = false;
			isLandscape = true;
		}
	}
	
	/** Resets or changes particles settings on rebooted wallpaper **/
	public static void configure(ParticleSpawner spawner, int direction, WeatherType effect)
	{
		//Reinitialize static variables
		particles = spawner.particles;
		// Drift ranges scale with the screen density, as spawn sizes do.
		ParticleWeather.direction = ParticleWeather.toDirection(direction);
		effectType = effect;
		
        //Calculate speed
        float speed = Gdx.graphics.getDensity();
		
		switch(ParticleWeather.direction)
		{
		case Stop:
			driftMinX = 0;
			driftMaxX = 0;
			driftMinY = 0;
			driftMaxY = 0;

			break;
		case Top:
			// For Top, Y runs from -3 to -6 times speed; the random ranges may be given with min
			// above max.
			driftMinX = -3*speed;
			driftMaxX = +3*speed;
			driftMinY = -3*speed;
			driftMaxY = -6*speed;
			
			break;
		case Bottom:
			driftMinX = -3*speed;
			driftMaxX = +3*speed;;
			driftMinY = +3*speed;
			driftMaxY = +6*speed;
			
			break;
		case Left:
			driftMinX = +3*speed;
			driftMaxX = +6*speed;;
			driftMinY = -3*speed;
			driftMaxY = +3*speed;
			
			break;
		case Right:
			driftMinX = -3*speed;
			driftMaxX = -6*speed;
			driftMinY = -3*speed;
			driftMaxY = +3*speed;
			
			break;
		case LeftBottom:
			driftMinX = +3*speed;
			driftMaxX = +6*speed;;
			driftMinY = +3*speed;
			driftMaxY = +6*speed;
			
			break;
		case RightBottom:
			driftMinX = -3*speed;
			driftMaxX = -6*speed;;
			driftMinY = +3*speed;
			driftMaxY = +6*speed;
			
			break;
		case LeftTop:
			driftMinX = +3*speed;
			driftMaxX = +6*speed;;
			driftMinY = -3*speed;
			driftMaxY = -6*speed;
			
			break;
		case RightTop:
			driftMinX = -3*speed;
			driftMaxX = -6*speed;;
			driftMinY = -3*speed;
			driftMaxY = -6*speed;
			
			break;
		default:
			driftMinX = 0;
			driftMaxX = 0;
			driftMinY = 0;
			driftMaxY = 0;
			
			break;
		}
	}
	
	/** Keeps all weather particles always drifting in given direction **/
	public static void updateEdges(boolean enabled, ParticleSpawner spawner, float xBound, float yBound, float speedFactor, int direction)
	{
		if(enabled)
		{
			//Edges are checked once every 40 frames, except for rain which is checked every frame
			if(frameCounter < 40 && effectType != WeatherType.RAIN)
			{
				frameCounter++;
			}
			else
			{
				frameCounter = 1;
				switch(ParticleWeather.toDirection(direction))
				{
				case Top:
					for(Image particle: spawner.particles)
					{
						// Respawns place particles just beyond the opposite edge, up to 10 percent
						// out, so they drift back into view.
						if(particle.getY() < 0)
							particle.setPosition(MathUtils.random(0, xBound), MathUtils.random(yBound, yBound*1.1f));
					}
					break;
				case Bottom:
					for(Image particle: spawner.particles)
					{
						if(particle.getY() > yBound)
							particle.setPosition(MathUtils.random(0, xBound), MathUtils.random(-yBound*0.1f, 0));
					}
					break;
				case Left:
					for(Image particle: spawner.particles)
					{
						if(particle.getX() > xBound)
							particle.setPosition(MathUtils.random(-xBound*0.1f, 0), MathUtils.random(0, yBound));
					}
					break;
				case Right:
					for(Image particle: spawner.particles)
					{
						if(particle.getX() < 0)
							particle.setPosition(MathUtils.random(xBound, xBound*1.1f), MathUtils.random(0, yBound));
					}
					break;
				case LeftBottom:
					for(int j = 0; j < spawner.particles.length; j++)
					{
						if(spawner.particles[j].getX() > xBound)
						{
							// Even indices re-enter from the side and odd ones from the top or
							// bottom, spreading diagonal flows over both edges.
							if(j%2==0)
								spawner.particles[j].setPosition(MathUtils.random(-xBound*speedFactor*0.1f, 0), MathUtils.random(0, yBound));
							else
								spawner.particles[j].setPosition(MathUtils.random(0, xBound), MathUtils.random(-yBound*speedFactor*0.1f, 0));
						}
					}
					break;
				case RightBottom:
					for(int j = 0; j < spawner.particles.length; j++)
					{
						if(spawner.particles[j].getX() < 0)
						{
							if(j%2==0)
								spawner.particles[j].setPosition(MathUtils.random(xBound, xBound*1.1f), MathUtils.random(0, yBound));
							else
								spawner.particles[j].setPosition(MathUtils.random(0, xBound), MathUtils.random(-yBound*speedFactor*0.1f, 0));
						}
					}
					break;
				case LeftTop:
					for(int j = 0; j < spawner.particles.length; j++)
					{
						if(spawner.particles[j].getY() < 0)
						{
							if(j%2==0)
								spawner.particles[j].setPosition(MathUtils.random(-xBound*speedFactor*0.1f, 0), MathUtils.random(0, yBound));
							else
								spawner.particles[j].setPosition(MathUtils.random(0, xBound), MathUtils.random(yBound, yBound*1.1f));
						}
					}
					break;
				case RightTop:
					for(int j = 0; j < spawner.particles.length; j++)
					{
						// Only the y edge is checked for this diagonal; particles leaving through
						// the x side are not recycled here.
						if(spawner.particles[j].getY() < 0)
						{
							if(j%2==0)
								spawner.particles[j].setPosition(MathUtils.random(xBound, xBound*1.1f), MathUtils.random(0, yBound));
							else
								spawner.particles[j].setPosition(MathUtils.random(0, xBound), MathUtils.random(yBound, yBound*1.1f));
						}
					}
					break;
				}
			}
		}
	}
	
    /** 
     * When user puts finger on the heart, 
     * apply proper distribution on it 
     **/
    public static void applyTouch(float radiusScale, float heartX, float heartY, float fingerX, float fingerY)
    {
        // Squared distances are compared so no square root is needed to test whether the finger
        // lies within the radius.
        // A finger exactly on the centre gives no direction to push along, so it does not touch.
        if(((fingerX-heartX)*(fingerX-heartX)+(fingerY-heartY)*(fingerY-heartY)) 
           <= radiusScale*radiusScale*minScreenSide*minScreenSide
           && (fingerX != heartX || fingerY != heartY))
        {
            touching = true;
            
            // Scaled distance is divided by the finger distance.
            dragScale = MathUtils.random(minScreenSide*radiusScale*0.8f, minScreenSide*radiusScale*1.2f)
            /(float)Math.sqrt((fingerX-heartX) * (fingerX-heartX)+(fingerY-heartY) * (fingerY-heartY));
            // The target is the finger pushed outward from the centre by a factor of dragScale + 1
            // along the same direction.
            targetX = ((fingerX-heartX))*(dragScale+1)+heartX;
            targetY = ((fingerY-heartY))*(dragScale+1)+heartY;
        }
        else
        {
            touching = false;
        }
    }
}
