/*
 * Shows a modal list of the image formats that ImageIO can write, lower-cased, de-duplicated and
 * sorted, with OK and Cancel buttons. Both buttons record the choice in the ok flag and dispose
 * the dialog. Because the dialog is modal, showing it blocks until it is closed, after which the
 * caller reads isOk and getFormat.
 */
package de.kl.vis.lib.createImage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A modal dialog to select an image format.
 */
public class SelectImageFormatDialog extends JDialog {

	public static final long serialVersionUID = 1L;
	JLabel lImageFormat = new JLabel();
	JList lFileType = new JList();
	JButton bOk = new JButton("OK");
	JButton bCancel = new JButton("CANCEL");

	/**
	 * Stays false when the window is closed without a button, so that case counts as cancelled.
	 */
	boolean ok = false;

	/**
	 * Instantiates a new image format dialog.
	 *
	 * @param parent the parent frame the dialog will be shown for
	 */
	public SelectImageFormatDialog(JFrame parent) {
		// The true argument makes the dialog modal.
		super(parent, true);
		setTitle(Messages.getString("CreateImage.Title"));
		setMinimumSize(new Dimension(100, 75));
		setPreferredSize(new Dimension(430, 300));
		setMaximumSize(new Dimension(800, 600));

		// The size given directly here takes effect at once; the minimum, preferred and maximum
		// sizes above only guide layout.
		setSize(new Dimension(600, 450));
		setBackground(new Color(1, 1, 1));

		setLayout(new GridBagLayout());

		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets = new Insets(10, 5, 10, 5);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		/* -------------- Title Text ----------------------------------------- */
		gbc.gridx = 1;
		gbc.gridy = 1;
		// The label and the list span columns 1 and 2, above the two buttons.
		gbc.gridwidth = 2;
		lImageFormat.setText(Messages.getString("CreateImage.ImageFormat"));
		add(lImageFormat, gbc);

		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		String[] imageFormatNames = getImageFormats();
		// Sorting is needed because the HashSet returns names in no fixed order.
		Arrays.sort(imageFormatNames);
		DefaultListModel listModel = new DefaultListModel();
		for (String imageFormatName : imageFormatNames) {
			listModel.addElement(imageFormatName);
		}
		lFileType.setModel(listModel);
		// Single selection means getFormat yields at most one name.
		lFileType.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane spFileType = new JScrollPane();
		spFileType.setPreferredSize(new Dimension(400, 100));
		spFileType.setViewportView(lFileType);
		add(spFileType, gbc);

		gbc.gridx = 1;
		gbc.gridy = 3;
		// OK sits at column 1 and Cancel at column 2 of row 3.
		gbc.gridwidth = 1;
		bOk.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				bOk_actionPerformed(ae);
			}
		});
		add(bOk, gbc);
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.gridwidth = 1;

		bCancel.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae) {
				bCancel_actionPerformed(ae);
			}
		});
		add(bCancel, gbc);
	}

	private void bOk_actionPerformed(ActionEvent ae) {
		// The flag is set before dispose so it is already in place when the blocked caller
		// resumes.
		ok = true;
		dispose();
	}

	private void bCancel_actionPerformed(ActionEvent ae) {
		ok = false;
		dispose();
	}

	/**
	 * Checks if is ok.
	 *
	 * @return true if the dialog value was chosen with ok
	 */
	public boolean isOk() {
		return ok;
	}

	/**
	 * Gets the selected format string.
	 *
	 * @return the format for example png or jpg.
	 */
	public String getFormat() {
		// Returns null when nothing was selected, even if OK was pressed.
		return (String) lFileType.getSelectedValue();
	}
	/**
	 * Gets the image formats.
	 *
	 * @return the image formats as lower case string descriptions.
	 */
	public static String[] getImageFormats() {

		String[] imageFormatNames = ImageIO.getWriterFormatNames();
		// Names that differ only in case, such as "PNG" and "png", end up as one entry.
		Set<String> set = new HashSet<String>();
		for (int i = 0; i < imageFormatNames.length; i++) {
			set.add(imageFormatNames[i].toLowerCase());
		}
		return set.toArray(new String[0]);

	}
}
