/*
 * Checks that a SorterTableModelIV over a host model sorts by header clicks, that get, set and the
 * cell renderer map view rows to model rows, and that a set row moves to its sorted place.
 */
package de.kl.vis.lib.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class SorterTableModelIVTest {

	/** A host's model: rows of {Double, Integer, String}; the cell colour marks the model row. */
	static class RowModel extends AbstractTableModel implements TableModelIV<Object[]>, DataTableModelIV {
		static final long serialVersionUID = 1L;
		List<Object[]> rows = new ArrayList<Object[]>();

		public int getRowCount() { return rows.size(); }
		public int getColumnCount() { return 3; }
		public Object getValueAt(int row, int column) { return rows.get(row)[column]; }
		public Object[] get(int index) { return rows.get(index); }
		public void set(Object[] rowData, int index) { rows.set(index, rowData); fireTableRowsUpdated(index, index); }
		/**
		 * The red component equals the model row, so a background shows which model row the
		 * renderer used.
		 */
		public Color getCellColour(int row, int column) { return new Color(row, 0, 0); }
		public Color getTextColour(int row, int column) { return Color.BLUE; }
	}

	private static void click(JTableHeader header, int column) {
		// The columns share one width, so the column index times that width plus 5 lands inside
		// the wanted column.
		int x = header.getColumnModel().getColumn(0).getWidth() * column + 5;
		header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
	}

	private static Object[] column(JTable table, int column) {
		Object[] values = new Object[table.getRowCount()];
		for (int row = 0; row < values.length; row++)
			values[row] = table.getValueAt(row, column);
		return values;
	}

	@Test
	public void headerClicksSortNumericallyAndRowsFollow() {
		RowModel model = new RowModel();
		model.rows.addAll(Arrays.asList(new Object[] { 10.0, 3, "a" }, new Object[] { 9.5, 10, "b" },
				new Object[] { 100.0, 2, "c" }));
		JTable table = new JTable();
		SorterTableModelIV<Object[]> sorter = new SorterTableModelIV<Object[]>(model, table.getTableHeader());
		table.setModel(sorter);
		assertArrayEquals(new Object[] { 10.0, 9.5, 100.0 }, column(table, 0));

		click(table.getTableHeader(), 0);
		// Doubles sort numerically; compared as text, 10.0 would come before 9.5.
		assertArrayEquals(new Object[] { 9.5, 10.0, 100.0 }, column(table, 0));
		click(table.getTableHeader(), 0);
		assertArrayEquals(new Object[] { 100.0, 10.0, 9.5 }, column(table, 0));
		click(table.getTableHeader(), 1);
		assertArrayEquals(new Object[] { 2, 3, 10 }, column(table, 1));

		// View row 0 now shows value 2 in column 1, which is model row 2.
		assertSame(model.rows.get(2), sorter.get(0));
		DataTableCellRenderer renderer = new DataTableCellRenderer();
		assertEquals(new Color(2, 0, 0), renderer.getTableCellRendererComponent(table, 2, false, false, 0, 1).getBackground());
		// View row 1 holds value 3, model row 0, so its background is colour 0.
		assertEquals(new Color(0, 0, 0), renderer.getTableCellRendererComponent(table, 3, false, false, 1, 1).getBackground());
		// A selected cell gets the text colour as its background.
		assertEquals(Color.BLUE, renderer.getTableCellRendererComponent(table, 3, true, false, 1, 1).getBackground());

		// a row set at the top moves to its sorted place
		sorter.set(new Object[] { 1.0, 50, "d" }, 0);
		// View row 0 was model row 2, so the new row replaced it there; the update event re-sorts,
		// and 50 now sorts last.
		assertEquals("d", model.rows.get(2)[2]);
		assertArrayEquals(new Object[] { 3, 10, 50 }, column(table, 1));
	}
}
