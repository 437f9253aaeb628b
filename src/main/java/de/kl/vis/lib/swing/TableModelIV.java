package de.kl.vis.lib.swing;

/** @see javax.swing.table.TableModel */

public interface TableModelIV<rowType> {

	/**
	 * @param rowData
	 *            contains the data for a row of the table
	 * @param index
	 *            the index of the row to be set
	 */
	public void set(rowType rowData, int index);

	/**
	 * @param index
	 *            of the row to be returned
	 * @return an object containing the row data.
	 */
	public rowType get(int index);

}
