/*
 * Declares slider geometry lookups: the track rectangle, the thumb size, and the x or y pixel
 * position for an int value.
 */
package de.kl.vis.lib.swing.slider;

import java.awt.Dimension;
import java.awt.Rectangle;

public interface MThumbSliderAdditional {

	public Rectangle getTrackRect();
	
	public Dimension getThumbSize();
	
	public int xPositionForValue(int value);
	
	public int yPositionForValue(int value);
	
}
