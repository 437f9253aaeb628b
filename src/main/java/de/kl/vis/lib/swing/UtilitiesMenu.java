/*
 * Builds a Utilities menu with U as mnemonic. Other code places components in it, either directly
 * or in per-category submenus that are created on first use and remembered by name.
 */
package de.kl.vis.lib.swing;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.JComponent;
import javax.swing.JMenu;

public class UtilitiesMenu extends JMenu implements MenuHandlerInterface {
	static final long serialVersionUID = 1L;
	private Hashtable<String, JMenu> categories = new Hashtable<String, JMenu>();

	public UtilitiesMenu() {
		createMenu();
	}

	private void createMenu() {
		setText(Messages.getString("UtilitiesMenu.Utils"));//$NON-NLS-1$
		setMnemonic(KeyEvent.VK_U);
	}

	public void addComponent(String category, JComponent component) {
		if (category == null) {
			add(component);
		} else if (categories.containsKey(category)) {
			categories.get(category).add(component);
		} else {
			JMenu newMenu = new JMenu(category);
			categories.put(category, newMenu);
			newMenu.add(component);
			add(newMenu);
		}
	}

	/**
	 * An unknown category is ignored, and an emptied submenu stays both in the menu and in the
	 * map.
	 */
	public void removeComponent(String category, JComponent component) {
		if (category == null) {
			remove(component);
		} else if (categories.containsKey(category)) {
			categories.get(category).remove(component);
		}
	}
}
