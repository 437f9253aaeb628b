package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.ProgressInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The Class Creator is the simplest example to create an image with this library.
 */
public class Creator implements ProgressInterface {

  /**
   * These are kept only to be printed with each progress message.
   */
  private int maximum = 0;
  private int value = 0;

	/**
	 * Creates the image.
	 *
	 * @param drawing the drawing
	 * @param propertiesFile the properties file
	 * @param inputFile the input file
	 * @return 0
	 */
	public int createImage(Drawing drawing, String propertiesFile, String inputFile) {

		DrawingSettings settings = new DrawingSettings();
		settings.loadSystemProperties(propertiesFile);
		// Progress callbacks go to this object, which prints them to stdout.
		settings.setProgressHandler(this);
		// The output format is always png.
		String fileFormat = "png";

		System.out.println("Creating image.");

		// file is a pixel image file
		CreatePixelImage.createImage(fileFormat, drawing, settings);

		// Always returns 0.
		return 0;
	}

	@Override
	public void resetProgress() {
	}


  @Override
  public void setProgressMaximum(int maximum) {
    this.maximum = maximum;
    
  }


  @Override
  public void setProgressString(String message) {
    // A new formatter is made on each call. Output looks like "01.02.2024 13:05:07:042 (3|5):
    // message".
    SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss:SSS");
    String date = format.format(Calendar.getInstance().getTime());
    // Value and maximum are the last ones set. Setting them prints nothing, so they first appear
    // with the next message.
    System.out.println(date+" " +"(" + value + "|" + maximum + "): " + message);
    
  }


  @Override
  public void setProgressValue(int value) {
    this.value = value;
    
  }
}
