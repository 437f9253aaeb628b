package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.ClipboardUtils;
import de.kl.vis.lib.swing.ProgressInterface;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Renders the drawing into a BufferedImage. The image is then written through ImageIO or copied to
 * the clipboard, as chosen by the creation mode in the drawing properties.
 */
public class CreatePixelImage {
	/**
	 * Creates a bitmap image of the current drawing. This method works with the standard java bitmap image objects.
	 * If creationMode is set to IMAGE_FILE the image is written to the file/directory which is defined in the associated drawing settings.
	 * If creationMode is set to IMAGE_CLIPBOARD the image is transfered into the clipboard
	 * 
	 * @param imageFormat The desired image format
	 * @param drawing The drawing to be converted
	 * @param settings The settings for the current drawing
	 */
	public static void createImage (String imageFormat, Drawing drawing, DrawingSettings settings) {
		String fileName = settings.getDrawingProperties().getGraphicsFile();
				
		// A null file name aborts only in file mode; clipboard copies need no file.
		if (fileName==null && settings.getDrawingProperties().getCreationMode()==DrawingProperties.IMAGE_FILE) return;

		//progress display
		ProgressInterface progressHandler = settings.getProgressHandler();
		progressHandler.setProgressMaximum (4);
		progressHandler.setProgressValue(0);
		progressHandler.setProgressString(Messages.getString("CreatePixelImage.CreateBuffer"));
		
		//get buffered image
		BufferedImage bi = null; 
		// Only png keeps an alpha channel. Other formats get a plain RGB buffer.
		if( imageFormat.toLowerCase().equals("png") ) {
	        // The size is the scaled resolution rounded up, so 1023.5 x 767.2 gives 1024 x 768. A
	        // width or height of zero makes the BufferedImage constructor throw
	        // IllegalArgumentException.
	        bi = new BufferedImage ((int)Math.ceil(drawing.getScaledResolutionX()), (int)Math.ceil(drawing.getScaledResolutionY()), BufferedImage.TYPE_INT_ARGB);
		} else {
	        bi = new BufferedImage ((int)Math.ceil(drawing.getScaledResolutionX()), (int)Math.ceil(drawing.getScaledResolutionY()), BufferedImage.TYPE_INT_RGB);		    
		}

		if (bi!=null) {
			progressHandler.setProgressValue(1);
			progressHandler.setProgressString(Messages.getString("CreatePixelImage.CreateImage"));
			Graphics2D g2d = bi.createGraphics(); 
			// setBackground only affects later clearRect calls and does not fill the buffer.
			// Pixels the drawing leaves unpainted stay transparent in ARGB and black in RGB.
			g2d.setBackground(Color.white);
			progressHandler.setProgressString(Messages.getString("CreatePixelImage.DrawImage"));
			System.out.println (g2d.getBackground().toString());
			drawing.draw(g2d);
			
			if (settings.getDrawingProperties().getCreationMode()==DrawingProperties.IMAGE_FILE) {
				progressHandler.setProgressValue(3);
				progressHandler.setProgressString(Messages.getString("CreatePixelImage.WriteImageFile"));
				try {
		            // Any exception while writing is reported and ends progress at 4 with the
		            // failed text instead of propagating.
		            ImageIO.write(bi, imageFormat, new File (fileName));
					progressHandler.setProgressValue(4);
					progressHandler.setProgressString(Messages.getString("CreatePixelImage.Done"));
				} catch (Exception ex) {
					System.err.println ("Error while writing pixel image: " + ex.getMessage() + " " + ex.toString());
					System.err.println ("File: image." + imageFormat);
					progressHandler.setProgressValue(4);
					progressHandler.setProgressString(Messages.getString("CreatePixelImage.Failed"));
				};
			} else {
				progressHandler.setProgressValue(3);
				progressHandler.setProgressString(Messages.getString("CreatePixelImage.WriteImageClipboard"));
				ClipboardUtils.setClipboard(bi);
				progressHandler.setProgressValue(4);
				progressHandler.setProgressString(Messages.getString("CreatePixelImage.Done"));
			}
		} else {
			//display error message
			progressHandler.setProgressValue(4);
			progressHandler.setProgressString(Messages.getString("CreatePixelImage.Failed"));
			System.err.println ("Could not create an Image. BufferedImage returned null!");
		}
	}
}
