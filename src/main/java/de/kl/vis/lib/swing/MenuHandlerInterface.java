package de.kl.vis.lib.swing;

import javax.swing.JComponent;

public interface MenuHandlerInterface {
	/**
	 * Adds the specified component to the menu. If the category param is null
	 * the component is added directly to the menu. Else the component is added
	 * to the submenu identified via category.
	 * 
	 * @param category
	 *            the category of the component, e.g. file, view, ..
	 * @param component
	 *            the component to be added.
	 */
	public void addComponent(String category, JComponent component);

	/**
	 * Removes the specified component from the menu.
	 * 
	 * @param category
	 *            the category of the component, e.g. file, view, ..
	 * @param component
	 *            the component to be removed.
	 */
	public void removeComponent(String category, JComponent component);

}
