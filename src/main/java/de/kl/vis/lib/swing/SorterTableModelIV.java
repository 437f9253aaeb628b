/*
 * Adds typed row access to a sorting table model, passing view row indices through modelIndex
 * before they reach the wrapped model. When the wrapped model is not a TableModelIV, get returns
 * null and set does nothing.
 */
package de.kl.vis.lib.swing;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/** @see javax.swing.table.TableModel */

public class SorterTableModelIV<rowType> extends SorterTableModel implements TableModelIV<rowType> {

	static final long serialVersionUID = 1L;

	public SorterTableModelIV() {
		super();
	}

	public SorterTableModelIV(TableModel tableModel) {
		super(tableModel);
	}

	/**
	 * Wraps the given model; a click on the given header sorts by that column.
	 */
	public SorterTableModelIV(TableModel tableModel, JTableHeader tableHeader) {
		super(tableModel, tableHeader);
	}

	public rowType get(int row) {
		if (tableModel instanceof TableModelIV) {
			TableModelIV<rowType> tableModelIV = (TableModelIV) tableModel;
			// For example, if view row 0 shows model row 3 after sorting, row 3 of the wrapped
			// model is returned.
			return tableModelIV.get(modelIndex(row));
		} else
			return null;
	}

	public void set(rowType rowData, int row) {
		if (tableModel instanceof TableModelIV) {
			TableModelIV<rowType> tableModelIV = (TableModelIV) tableModel;
			tableModelIV.set(rowData, modelIndex(row));
		}
	}

}
