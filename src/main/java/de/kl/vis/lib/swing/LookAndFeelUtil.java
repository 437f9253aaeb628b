/*
 * Installs a skin look and feel loaded from a theme pack stored next to the class, then turns on
 * decorated frames and dialogs. Any failure is only printed, and whichever look and feel is then
 * active is still reported.
 */
package de.kl.vis.lib.swing;

import com.l2fprod.gui.plaf.skin.Skin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;
import com.l2fprod.util.OS;

import java.lang.reflect.Method;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class LookAndFeelUtil {
	public static void setLookAndFeel() {
		try {
			// load the theme pack
			Skin theSkinToUse = SkinLookAndFeel
					.loadThemePack(LookAndFeelUtil.class.getResource("lookAndFeelThemes/crystal2themepack.zip"));

			// set skin
			SkinLookAndFeel.setSkin(theSkinToUse);

			// set lookandfeel to SkinLF
			UIManager.setLookAndFeel(new SkinLookAndFeel());

			// JDK1.4 specific
			if (OS.getJDKVersion() >= OS.JDK1_4) {
				// The setters are reached by reflection and only after the JDK version check, so
				// the class needs no direct reference to methods missing before JDK 1.4.
				Method method = JFrame.class.getMethod("setDefaultLookAndFeelDecorated", new Class[] { boolean.class });
				method.invoke(null, Boolean.TRUE);

				method = JDialog.class.getMethod("setDefaultLookAndFeelDecorated", new Class[] { boolean.class });
				method.invoke(null, Boolean.TRUE);
			}
		} catch (Exception ex) {
			System.err.println(ex.toString());
		}
		LookAndFeel lookAndFeel = UIManager.getLookAndFeel();

		System.out.println("Look and Feel: " + lookAndFeel);

	}

}
