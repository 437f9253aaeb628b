/*
 * Opens an AboutDialog on the event thread with product data and an image resource. It checks the
 * title, the "Product" and "Java" tabs, the read-only text fields and the close button. The test
 * reads the dialog's non-private fields directly because it sits in the same package.
 */
package de.kl.vis.lib.swing.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class AboutDialogTest {

	@Test
	public void showsProductAndJavaTabsAndClosesWithItsButton() throws Exception {
		// A one-element array is used because the lambda cannot assign a local variable, so the
		// dialog built on the event thread is handed back through it.
		AboutDialog[] shown = new AboutDialog[1];
		SwingUtilities.invokeAndWait(() -> {
			shown[0] = new AboutDialog(new JFrame(), false, "Viewer", "2.1", "K. L.", getClass().getResource("/de/kl/vis/lib/example/about.png"));
			shown[0].setVisible(true);
		});
		AboutDialog dialog = shown[0];
		assertEquals("About", dialog.getTitle());
		assertEquals("Product", dialog.tpAbout.getTitleAt(0));
		assertEquals("Java", dialog.tpAbout.getTitleAt(1));
		assertEquals("Viewer", dialog.lProduct.getText());
		assertEquals("2.1", dialog.tfVersion.getText());
		assertEquals("K. L.", dialog.tfAuthor.getText());
		assertFalse(dialog.tfVersion.isEditable() || dialog.tfAuthor.isEditable());
		assertEquals(64, ((ImageIcon) dialog.lImagePartner.getIcon()).getIconWidth());
		JavaInfoPanel java = (JavaInfoPanel) dialog.tpAbout.getComponentAt(1);
		// The Java tab shows the vendor and the version joined by one space, read from the running
		// JVM's system properties.
		assertEquals(System.getProperty("java.vendor") + " " + System.getProperty("java.version"), java.tfJavaVersion.getText());

		assertEquals("Close", dialog.bClose.getText());
		assertEquals(KeyEvent.VK_C, dialog.bClose.getMnemonic());
		// doClick(0) presses the button with no visible press delay, and runs on the event thread
		// as Swing requires.
		SwingUtilities.invokeAndWait(() -> dialog.bClose.doClick(0));
		// Not displayable means the dialog was disposed, not just hidden.
		assertFalse(dialog.isDisplayable());
	}
}
