package de.kl.vis.lib.createImage;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Simple property interface for all settings needed to draw the image
 * <p>
 * This class describes how and where to draw the image (to a file or to the clipboard)
 * and the settings needed to draw the image with appropriate resolution.
 * Default is image output to a file. The file name must be set.
 *
 * @see Drawing
 */
public class DrawingProperties {

	/** Constant that this application should write the created image to a file. */
	public static int IMAGE_FILE = 1;

	/** Constant that this application should paste the created image to the clipboard. */
	public static int IMAGE_CLIPBOARD = 2;

	/**
	 * The path to the graphics file.
	 */
	private String graphicsPath = null;

	/**
	 * The prefix of the graphics file.
	 */
	private String graphicsFilePrefix = null;

	/**
	 * The Graphics file name.
	 */
	private String graphicsFile = null;

	/** The mode the image should be created. A file or in the clipboard. */
	private int creationMode = IMAGE_FILE;

	/**
	 * The scale factor which determines the image size.
	 * Default -1, only set by the properties file.
	 */
	private double scaleFactor = -1;

	/**
	 * The maximum impact.
	 * Default -1, only set by the properties file.
	 */
	private double maxImpact = -1;

	public DrawingProperties() {
	}
	
	/**
	 * Clone constructor.
	 *
	 * @param systemProperties the system properties to clone.
	 */
	public DrawingProperties(DrawingProperties systemProperties) {
		// All six fields are copied. They are strings and primitives, so later setters on either
		// object do not affect the other.
		this.graphicsPath = systemProperties.graphicsPath;
		this.graphicsFilePrefix = systemProperties.graphicsFilePrefix;
		this.graphicsFile = systemProperties.graphicsFile;
		this.creationMode = systemProperties.creationMode;
		this.scaleFactor = systemProperties.scaleFactor;
		this.maxImpact = systemProperties.maxImpact;
	}

	/**
	 * Loads the properties from the properties file into the properties object. If the file name is not valid the empty properties object
	 * is build.
	 *
	 * @param propertiesFile the properties file typically beneath current directory, e.g.
	 *            <i>./settings/<i>properties.xml</i>.
	 */
	public void loadProperties(String propertiesFile) {

		Properties properties = new Properties();
		FileInputStream fis = null;
		BufferedInputStream bis = null;
		try {
			fis = new FileInputStream(propertiesFile);
			bis = new BufferedInputStream(fis);
			// The file must be in the Java XML properties format.
			properties.loadFromXML(bis);
		} catch (Throwable thr) {
			System.out.println("Throwable: " + thr.toString());
		}
		finally {
			if (bis != null) try {
				bis.close();
			} catch (Throwable e) {
			}
			if (fis != null) try {
				fis.close();
			} catch (Throwable e) {
			}
		}

		// This runs even when loading failed. Keys that were not loaded leave the current values
		// unchanged.
		buildFromProperties(properties);
	}

	/**
	 * Builds the settings from the properties.
	 *
	 * @param properties the loaded properties
	 */
	private void buildFromProperties(Properties properties) {

		String property = null;

		property = properties.getProperty("graphicsPath");
		// Only keys present in the file overwrite fields. Repeated loads therefore merge rather
		// than reset.
		if (property != null) this.graphicsPath = property;

		property = properties.getProperty("graphicsFilePrefix");
		if (property != null) this.graphicsFilePrefix = property;

		property = properties.getProperty("graphicsFile");
		if (property != null) this.graphicsFile = property;

		/* ---- property creationMode */
		property = properties.getProperty("creationMode");
		if (property != null) {
			// "FILE" is matched without regard to case. Any other value selects the clipboard.
			if (property.toUpperCase().equals("FILE"))
				this.creationMode = IMAGE_FILE;
			else
				this.creationMode = IMAGE_CLIPBOARD;
		}
		/* ---- property scaleFactor */
		property = properties.getProperty("scaleFactor");
		if (property != null) {
			try {
				// A value that cannot be parsed keeps the previous value, which defaults to -1.
				this.scaleFactor = Double.parseDouble(property);
			} catch (Exception e) {
			}
		}
		/* ---- property maxImpact */
		property = properties.getProperty("maxImpact");
		if (property != null) {
			try {
				this.maxImpact = Double.parseDouble(property);
			} catch (Exception e) {
			}
		}
	}
	
	

	public String getGraphicsPath() {
		return graphicsPath;
	}
	public void setGraphicsPath(String graphicsPath) {
		this.graphicsPath = graphicsPath;
	}
	public String getGraphicsFile() {
		return graphicsFile;
	}
	public void setGraphicsFile(String graphicsFile) {
		this.graphicsFile = graphicsFile;
	}
	public String getGraphicsFilePrefix() {
		return graphicsFilePrefix;
	}
	public void setGraphicsFilePrefix(String graphicsFilePrefix) {
		this.graphicsFilePrefix = graphicsFilePrefix;
	}
	public int getCreationMode() {
		return creationMode;
	}
	public void setCreationMode(int creationMode) {
		this.creationMode = creationMode;
	}

	/**
	 * Returns the file prefix. Stopping at the last position of the given position string.
	 *
	 * @param fileName the file name to determine the prefix for
	 * @param separator the position string
	 *
	 * @return the part before the separator or the unchanged file name
	 */
	public static String getBaseName(String fileName, String separator) {
		// A separator at index 0 is ignored. For example, "image.svg" with "." gives "image",
		// while ".svg" is returned unchanged. A null file name throws NullPointerException.
		int position = fileName.lastIndexOf(separator);
		if (position > 0)
			return fileName.substring(0, position);
		return fileName;
	}

	/**
	 * Returns only the filename of the given path.
	 *
	 * @param fileName the path and name of a file
	 * @param separator the position string to specify the last position
	 *            of a path
	 *
	 * @return the file name
	 */
	public static String getFileName(String fileName, String separator) {
		// One character is skipped after the separator, so the separator is assumed to be one
		// character long. For example, "dir/a.png" and "/a.png" with "/" give "a.png".
		int position = fileName.lastIndexOf(separator);
		if (position >= 0)
			return fileName.substring(position + 1);
		return fileName;
	}

	public double getScaleFactor() {
		return scaleFactor;
	}

	public double getMaxImpact() {
		return maxImpact;
	}
}
