package de.kl.vis.lib.swing.dialog;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of this package, read from its messages.properties.
 */
public class Messages {
	private static final String BUNDLE_NAME = "de.kl.vis.lib.swing.dialog.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * @return the text for the key, or !key! if the bundle lacks it
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
