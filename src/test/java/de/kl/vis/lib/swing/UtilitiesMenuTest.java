/*
 * Checks that UtilitiesMenu, driven through MenuHandlerInterface, puts items with no category
 * straight into the "Utils" menu and items with a category into one submenu named after it. The
 * test then checks which menus are left after items are removed.
 */
package de.kl.vis.lib.swing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.Test;

public class UtilitiesMenuTest {

	@Test
	public void componentsGoToTheMenuOrToOneSubmenuPerCategory() {
		UtilitiesMenu utilities = new UtilitiesMenu();
		// The add and remove calls below go through the interface type, so they test the
		// MenuHandlerInterface methods rather than JMenu's own add.
		MenuHandlerInterface handler = utilities;
		assertEquals("Utils", utilities.getText());
		assertEquals(KeyEvent.VK_U, utilities.getMnemonic());

		JMenuItem direct = new JMenuItem("direct"), first = new JMenuItem("first"), second = new JMenuItem("second");
		handler.addComponent(null, direct);
		// Both "Tools" items must share one submenu: the count of 2 shows that the second add
		// reused the submenu the first add created.
		handler.addComponent("Tools", first);
		handler.addComponent("Tools", second);
		assertEquals(2, utilities.getMenuComponentCount());
		assertEquals(direct, utilities.getMenuComponent(0));
		JMenu tools = (JMenu) utilities.getMenuComponent(1);
		assertEquals("Tools", tools.getText());
		assertArrayEquals(new Component[] { first, second }, tools.getMenuComponents());

		// Removing one of the two "Tools" items leaves that submenu in place with "second" still
		// inside it.
		handler.removeComponent("Tools", first);
		handler.removeComponent(null, direct);
		assertArrayEquals(new Component[] { second }, tools.getMenuComponents());
		assertArrayEquals(new Component[] { tools }, utilities.getMenuComponents());
	}
}
