/*
 * Presents the rows of a wrapped table model in an order chosen by clicks on a table header. A
 * click resolves the model column, sets or flips the direction and rebuilds viewToModel, the index
 * array that every row access passes through via modelIndex. As a listener of the wrapped model it
 * resets on structure changes, forwards row events unchanged while unsorted and re-sorts on any
 * data change once sorted.
 */
package de.kl.vis.lib.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Table model showing the rows of another table model sorted by one column. A click on a column
 * header of the table sorts by that column, a second click on it reverses the order.
 */
public class SorterTableModel extends AbstractTableModel implements TableModelListener {

	static final long serialVersionUID = 1L;

	private static final DoubleComparator DOUBLE_COMPARATOR = new DoubleComparator();

	private static final IntegerComparator INTEGER_COMPARATOR = new IntegerComparator();

	protected TableModel tableModel = null;

	protected JTableHeader tableHeader = null;

	/** model row shown at each view row, null while unsorted */
	private Integer[] viewToModel = null;

	/**
	 * Model column sorted by, or -1 when none is chosen.
	 */
	private int sortColumn = -1;

	private boolean ascending = true;

	/**
	 * Kept in a field so setTableHeader can remove exactly this listener from an earlier header.
	 */
	private MouseAdapter headerListener = new MouseAdapter() {
		@Override
		public void mouseClicked(MouseEvent e) {
			int viewColumn = tableHeader.columnAtPoint(e.getPoint());
			if (viewColumn < 0)
				return;
			// Converts the view column to the model column, since the user may have reordered the
			// columns.
			int column = tableHeader.getColumnModel().getColumn(viewColumn).getModelIndex();
			// A new column starts ascending and the same column again flips the direction, e.g.
			// two clicks on column 0 give ascending, then descending.
			ascending = column != sortColumn || !ascending;
			sortColumn = column;
			sort();
			fireTableDataChanged();
		}
	};

	public SorterTableModel() {
	}

	public SorterTableModel(TableModel tableModel) {
		setTableModel(tableModel);
	}

	public SorterTableModel(TableModel tableModel, JTableHeader tableHeader) {
		setTableModel(tableModel);
		setTableHeader(tableHeader);
	}

	public TableModel getTableModel() {
		return tableModel;
	}

	public void setTableModel(TableModel tableModel) {
		if (this.tableModel != null)
			this.tableModel.removeTableModelListener(this);
		this.tableModel = tableModel;
		if (tableModel != null)
			tableModel.addTableModelListener(this);
		// Old sort indices may not fit the new model, so the view falls back to model order.
		sortColumn = -1;
		viewToModel = null;
		fireTableStructureChanged();
	}

	public void setTableHeader(JTableHeader tableHeader) {
		if (this.tableHeader != null)
			this.tableHeader.removeMouseListener(headerListener);
		this.tableHeader = tableHeader;
		if (tableHeader != null)
			tableHeader.addMouseListener(headerListener);
	}

	/**
	 * @param viewRow the row as shown
	 * @return the row of the wrapped model shown there
	 */
	public int modelIndex(int viewRow) {
		return viewToModel == null ? viewRow : viewToModel[viewRow];
	}

	private void sort() {
		viewToModel = new Integer[tableModel.getRowCount()];
		for (int i = 0; i < viewToModel.length; i++)
			viewToModel[i] = i;
		Comparator<Integer> byColumn = (a, b) -> compare(tableModel.getValueAt(a, sortColumn), tableModel.getValueAt(b, sortColumn));
		// Arrays.sort on objects is stable, so equal values keep their model order in both
		// directions.
		Arrays.sort(viewToModel, ascending ? byColumn : byColumn.reversed());
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static int compare(Object a, Object b) {
		// null sorts before any value in ascending order.
		if (a == null || b == null)
			return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Double && b instanceof Double)
			return DOUBLE_COMPARATOR.compare((Double) a, (Double) b);
		if (a instanceof Integer && b instanceof Integer)
			return INTEGER_COMPARATOR.compare((Integer) a, (Integer) b);
		if (a instanceof Comparable && a.getClass() == b.getClass())
			return ((Comparable) a).compareTo(b);
		// Mixed types compare as text, e.g. Integer 10 against Double 9.5 compares "10" with "9.5"
		// and puts 10 first.
		return a.toString().compareTo(b.toString());
	}

	@Override
	public void tableChanged(TableModelEvent e) {
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			// A header-row event means the structure changed; setting the same model again
			// re-registers the listener, drops the sort and fires a structure change.
			setTableModel(tableModel);
		} else if (viewToModel == null) {
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
		} else {
			sort();
			fireTableDataChanged();
		}
	}

	@Override
	public int getRowCount() {
		return tableModel == null ? 0 : tableModel.getRowCount();
	}

	@Override
	public int getColumnCount() {
		return tableModel == null ? 0 : tableModel.getColumnCount();
	}

	@Override
	public String getColumnName(int column) {
		return tableModel.getColumnName(column);
	}

	@Override
	public Class<?> getColumnClass(int column) {
		return tableModel.getColumnClass(column);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return tableModel.isCellEditable(modelIndex(row), column);
	}

	@Override
	public Object getValueAt(int row, int column) {
		return tableModel.getValueAt(modelIndex(row), column);
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		tableModel.setValueAt(value, modelIndex(row), column);
	}
}
