/*
 * Writes the drawing as a PDF file through an Apache PDF Graphics2D, to the path stored in the
 * drawing properties, and skips the work when no path is set. The document is set up on a buffered
 * file stream with a page the size of the scaled drawing, the drawing paints into it, and it is
 * finished under a five-step progress display.
 */
package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.ProgressInterface;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import org.apache.fop.svg.PDFDocumentGraphics2D;
import org.apache.xmlgraphics.java2d.GraphicContext;

public class CreatePdfApache {
	private static double SCALE_FACTOR = 1.0;
	
	/**
	 * Creates a pdf image (Apache version) of the current drawing
	 * 
	 * @param drawing The drawing to be converted
	 * @param settings The settings for the current drawing
	 *
	 */
	public static void createImage (Drawing drawing, DrawingSettings settings) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		PDFDocumentGraphics2D g2d;

		String fileName = settings.getDrawingProperties().getGraphicsFile();

		if (fileName == null)
			return;

		// progress display
		ProgressInterface progressHandler = settings.getProgressHandler();
		progressHandler.setProgressMaximum(5);
		progressHandler.setProgressValue(0);
		progressHandler.setProgressString(Messages.getString("CreatePdfApache.CreatePdfDocument"));

		g2d = new PDFDocumentGraphics2D(true);
		GraphicContext gc = new GraphicContext();
		g2d.setGraphicContext(gc);
		// Sets the device resolution that the graphics uses to 600 dots per inch.
		g2d.setDeviceDPI(600);

		try {
			fos = new FileOutputStream(fileName);
			bos = new BufferedOutputStream(fos);

			progressHandler.setProgressValue(1);
			progressHandler.setProgressString(Messages.getString("CreatePdfApache.SetupPdfDocument"));
			g2d.setupDocument(bos, (int) Math.ceil(drawing.getScaledResolutionX()), (int) Math.ceil(drawing.getScaledResolutionY()));

			// Progress jumps from 1 to 3, so step 2 is never shown in this export.
			progressHandler.setProgressValue(3);
			progressHandler.setProgressString(Messages.getString("CreatePdfApache.DrawImage"));
			drawing.draw(g2d);

			progressHandler.setProgressValue(4);
			progressHandler.setProgressString(Messages.getString("CreatePdfApache.WriteImageFile"));
			g2d.finish();

			progressHandler.setProgressValue(5);
			progressHandler.setProgressString(Messages.getString("CreatePdfApache.Done"));

		} catch (Exception ex) {
			// Unlike the EPS export, only the exception text is printed here, with no stack trace.
			System.err.println("Could not create pdf file: " + ex.toString());
			progressHandler.setProgressValue(5);
			progressHandler.setProgressString(Messages.getString("CreatePdfApache.Failed"));
		} finally {
			// Closing the buffered stream flushes its remaining bytes before the file stream is
			// closed.
			if (bos != null)
				try {
					bos.close();
				} catch (Exception ex1) {
				}
			if (fos != null)
				try {
					fos.close();
				} catch (Exception ex1) {
				}
		}
	}
}
