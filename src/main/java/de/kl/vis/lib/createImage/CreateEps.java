/*
 * Writes the drawing as an EPS file to the path stored in the drawing properties, and does nothing
 * when no path is set. An EPS Graphics2D gets a fresh graphic context and is bound to a buffered
 * file stream with a page the size of the scaled drawing. The drawing paints into it and it is
 * then finished, while a five-step progress display follows each stage.
 */
package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.ProgressInterface;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

import org.apache.xmlgraphics.java2d.GraphicContext;
import org.apache.xmlgraphics.java2d.ps.EPSDocumentGraphics2D;

public class CreateEps {
	/**
	 * creates an eps image of the current screen view
	 * 
	 * @param drawing The drawing to be converted to an eps image
	 * @param settings The drawing settings with information about the file name
	 */
	public static void createImage (Drawing drawing, DrawingSettings settings) {
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		EPSDocumentGraphics2D g2d;
		
		String fileName = settings.getDrawingProperties().getGraphicsFile();
		
		// Returns before the progress display is touched, so a missing file name leaves that
		// display as it was.
		if (fileName==null) return;
		
		ProgressInterface progressHandler = settings.getProgressHandler();
		progressHandler.setProgressMaximum (5);
		progressHandler.setProgressValue(0);
		progressHandler.setProgressString(Messages.getString("CreateEps.CreateEpsDocument"));

		g2d = new EPSDocumentGraphics2D(false);
		GraphicContext gc = new GraphicContext();
		g2d.setGraphicContext (gc);
		
		try {
			fos = new FileOutputStream(fileName);
			bos = new BufferedOutputStream(fos);
			
			progressHandler.setProgressValue(1);
			progressHandler.setProgressString(Messages.getString("CreateEps.SetupEpsDocument"));
			// Sizes are rounded up so the page is never smaller than the drawing; for example,
			// 640.2 by 480.0 gives 641 by 480.
			g2d.setupDocument (bos, (int)Math.ceil(drawing.getScaledResolutionX()), (int)Math.ceil(drawing.getScaledResolutionY()));

			progressHandler.setProgressValue(2);
			progressHandler.setProgressString(Messages.getString("CreateEps.CreateImage"));
			progressHandler.setProgressValue(3);
			progressHandler.setProgressString(Messages.getString("CreateEps.DrawImage"));
			drawing.draw(g2d);
						
			progressHandler.setProgressValue(4);
			progressHandler.setProgressString(Messages.getString("CreateEps.WriteImageFile"));
			g2d.finish();
			
			progressHandler.setProgressValue(5);
			progressHandler.setProgressString(Messages.getString("CreateEps.Done"));
			
		} catch (Exception ex) {
			ex.printStackTrace();
			System.err.println ("Could not create eps file: " + ex.toString());
			// Any failure, including one while opening the file, still moves progress to its
			// maximum so the display ends on the failure text.
			progressHandler.setProgressValue(5);
			progressHandler.setProgressString(Messages.getString("CreateEps.Failed"));
		} finally {
			
			// Closing the buffered stream first flushes the bytes it still holds into the file
			// stream.
			if (bos != null) try{bos.close();}catch(Exception ex1){}
			if (fos != null) try{fos.close();}catch(Exception ex1){}
		}
	}
}
