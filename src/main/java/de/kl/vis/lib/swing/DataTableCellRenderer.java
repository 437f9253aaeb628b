/*
 * Renders table cells, formatting Double values with an optional decimal format and colouring each
 * cell from the wrapped model. The table's model must be a SorterTableModel. The view row is
 * mapped to the model row and the view column to the model column before asking for colours, so
 * colours follow the data after sorting or column moves. Selected cells swap background and text
 * colours.
 */
package de.kl.vis.lib.swing;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/**
 * Cell renderer with default colours and optional number formatting. Cell and
 * text colours are taken from the underlying model if it is a
 * DataTableModelIV.
 * 
 */
public class DataTableCellRenderer extends DefaultTableCellRenderer {

	static final long serialVersionUID = 1L;

	protected DecimalFormat format = null;

	public DataTableCellRenderer() {

	}

	public void setFormat(DecimalFormat format) {
		this.format = format;
	}

	@Override
	protected void setValue(Object value) {
		// Only Doubles are formatted, and only once a format is set; other values and null pass
		// through unchanged.
		if (value != null && value instanceof Double && format != null) {
			super.setValue(format.format((Double) value));
		} else {
			super.setValue(value);
		}
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		Component component = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);

		// Any other table model makes this cast throw ClassCastException.
		SorterTableModel sorter = (SorterTableModel) table.getModel();
		TableModel model = sorter.getTableModel();

		Color cellColor = Color.WHITE;
		Color textColor = Color.BLACK;

		if (model instanceof DataTableModelIV) {
			DataTableModelIV dtm = (DataTableModelIV) model;
			int rowSorted = sorter.modelIndex(row);
			int columnModel = table.convertColumnIndexToModel(column);
			cellColor = dtm.getCellColour(rowSorted, columnModel);
			textColor = dtm.getTextColour(rowSorted, columnModel);
		}
		if (isSelected) {
			component.setBackground(textColor);
			component.setForeground(cellColor);
		} else {
			component.setBackground(cellColor);
			component.setForeground(textColor);
		}

		return component;
	}

}
