/*
 * Builds the advanced image menu with an export submenu of four file-based outputs and a clipboard
 * submenu with one pixel-image entry. Each item's listener passes the frame, drawing and settings
 * kept by this menu to a static method of CreateImage, which shows the dialogs and runs the export
 * as a Job through Worker.
 */
package de.kl.vis.lib.createImage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CreateImageMenu extends JMenu {
	static final long serialVersionUID = 1;

	/**
	 * Set only by the constructor and read by the listeners when an item is clicked, so every item
	 * works on the same drawing and settings.
	 */
	private JFrame frame = null;
	private Drawing drawing = null;
	private DrawingSettings drawingSettings = null;
	
	/**
	 * create a menu for image export and clipboard copies
	 */
	public CreateImageMenu (JFrame frame, Drawing drawing, DrawingSettings drawingSettings) {
		this.frame = frame;
		this.drawing = drawing;
		this.drawingSettings = drawingSettings;
		
		setText(Messages.getString("CreateImageMenu.Advanced"));
		
		// The export submenu is added before the clipboard submenu, which fixes their order in the
		// menu.
		add (createExportMenu());
		add (createClipboardMenu());
	}
	
	/**
	 * create the image export menu (file based images)
	 */
	private JMenu createExportMenu () {
		JMenu menu = new JMenu(Messages.getString("CreateImageMenu.Export"));
		JMenuItem menuItem = null;
		
		menuItem = new JMenuItem(Messages.getString("CreateImageMenu.Export.Image"));
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Asks for the pixel format first and then for a target file.
				CreateImage.createPixelImage(frame, drawing, drawingSettings, DrawingProperties.IMAGE_FILE);
			}
		});

		menu.add(menuItem);

		menuItem = new JMenuItem(Messages.getString("CreateImageMenu.Export.Pdf"));
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// The iText export proposes a file name ending in -iText.pdf, and the Apache one a
				// name ending in -apache.pdf, so their defaults differ.
				CreateImage.createPdfImageIText(frame, drawing, drawingSettings);
			}
		});
		menu.add(menuItem);

		menuItem = new JMenuItem(Messages.getString("CreateImageMenu.Export.Pdf2"));
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				CreateImage.createPdfImageApache(frame, drawing, drawingSettings);
			}
		});
		menu.add(menuItem);

		
		menuItem = new JMenuItem(Messages.getString("CreateImageMenu.Export.Svg"));
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				CreateImage.createSvgImage (frame, drawing, drawingSettings, DrawingProperties.IMAGE_FILE);
			}
		});
		menu.add(menuItem);

		return menu;
	}

	/**
	 * create the clipboard menu (clipboard based images)
	 */
	private JMenu createClipboardMenu () {
		JMenu menu = new JMenu(Messages.getString("CreateImageMenu.Clipboard"));
		JMenuItem menuItem = null;

		menuItem = new JMenuItem(Messages.getString("CreateImageMenu.Clipboard.Image"));
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// Follows the same pixel path as the file export, but no file chooser is shown and
				// the image goes to the clipboard.
				CreateImage.createPixelImage(frame, drawing, drawingSettings, DrawingProperties.IMAGE_CLIPBOARD);
			}
		});
		menu.add(menuItem);
		
		return menu;
	}
}
