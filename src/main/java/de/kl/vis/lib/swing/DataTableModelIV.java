/*
 * Supplies background and text colours for each cell, indexed by model row and column.
 */
package de.kl.vis.lib.swing;

import java.awt.Color;

public interface DataTableModelIV {
	public Color getCellColour(int row, int column);

	public Color getTextColour(int row, int column);

}
