package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.ProgressInterface;

/**
 * The Class DrawingSettings describes the settings needed for the image creation.
 */
public class DrawingSettings {

	/** The system properties to be constructed by the properties file. */
	private DrawingProperties systemProperties = new DrawingProperties();

	/**
	 * The progressHandler gets informations about the progress of creating the image.
	 */
	private ProgressInterface progressHandler = null;

	/**
	 * Instantiates a new drawing settings.
	 */
	public DrawingSettings() {
	}
	
	/**
	 * Clone Constructor. No properties file is loaded.
	 *
	 * @param settings the settings to clone
	 */
	public DrawingSettings(DrawingSettings settings) {
		// The properties are copied into a new object, but the progress handler is shared with the
		// source.
		this.systemProperties = new DrawingProperties(settings.systemProperties);
		this.progressHandler = settings.progressHandler;
		
	}

	/**
	 * Load properties from the systemProperties properties file. Old values are overwritten!
	 *
	 * @param propertiesFile the systemProperties properties file: Typically under ./settings/system.xml
	 */
	public void loadSystemProperties(String propertiesFile) {
		// Values are loaded into the existing properties object. Keys missing from the file keep
		// their current values.
		systemProperties.loadProperties(propertiesFile);
	}

	/**
	 * Gets the progress handler.
	 *
	 * @return the progress handler if existing otherwise null
	 */
	public ProgressInterface getProgressHandler() {
		// This stays null until set. CreateSvg uses it without a null check, so it must be set
		// before creating an image.
		return progressHandler;
	}

	/**
	 * Sets the progress handler.
	 *
	 * @param progressHandler the progress handler
	 */
	public void setProgressHandler(ProgressInterface progressHandler) {
		this.progressHandler = progressHandler;
	}
	/**
	 * Gets the drawing properties with encoded default values which can be changed by the systemProperties properties file
	 * or set by changing the returned object.
	 *
	 * @return the drawing properties
	 */
	public DrawingProperties getDrawingProperties() {
		// This returns the live object, not a copy. Changes to it affect these settings.
		return systemProperties;
	}
}
