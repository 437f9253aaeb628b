package de.kl.vis.lib.createImage;

import java.awt.Graphics2D;

/**
 * The Interface Drawing draws a graphics object on any <code>Graphics2D</code> object.
 * So every object showing on a view can easily drawn to any file, no matter in which resolution
 * the output is, because all sizes of elements should be relativated to the resolution.
 */
public interface Drawing {
	
	/**
	 * Draws on the <code>Graphics2D</code> for the creation of a image.
	 *
	 * @param g2 the Graphics2D object to draw on
	 */
	public void draw(Graphics2D g2);

	/**
	 * Returns the x resolution.
	 *
	 * @return the scaled resolution the output should be in (x axes)
	 */
	public double getScaledResolutionX();
	
	/**
	 * Returns the y resolution.
	 *
	 * @return the scaled resolution the output should be in (y axes).
	 */
	public double getScaledResolutionY();
}
