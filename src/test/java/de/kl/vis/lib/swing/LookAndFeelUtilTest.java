/*
 * Checks that setLookAndFeel installs a SkinLookAndFeel as the current Swing look and feel.
 */
package de.kl.vis.lib.swing;

import static org.junit.Assert.assertTrue;

import javax.swing.UIManager;

import org.junit.Test;

import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

public class LookAndFeelUtilTest {

	@Test
	public void setsTheSkinLookAndFeelFromTheShippedThemePack() {
		LookAndFeelUtil.setLookAndFeel();
		assertTrue(UIManager.getLookAndFeel() instanceof SkinLookAndFeel);
	}
}
