/*
 * Writes the drawing as a PDF file through iText to the path stored in the drawing properties, and
 * returns early when none is set. A single page the size of the scaled drawing is opened, and a
 * PdfGraphics2D draws onto the page's direct content. A template of the same size is then placed
 * at the page origin, and the document is closed in the finally block whether or not drawing
 * succeeded.
 */
package de.kl.vis.lib.createImage;

import com.itextpdf.awt.PdfGraphics2D;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import de.kl.vis.lib.swing.ProgressInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public class CreatePdfIText {
	private static double SCALE_FACTOR = 1.0;
	
	/**
	 * Creates a pdf image (ITEXT version) of the current drawing
	 * 
	 * @param drawing The drawing to be converted
	 * @param settings The settings for the current drawing
	 *
	 */
	public static void createImage (Drawing drawing, DrawingSettings settings) {
		String fileName = settings.getDrawingProperties().getGraphicsFile();
				
		if (fileName==null) return;
		        // Width and height are rounded up; for example, a scaled resolution of 612.3 by
		        // 791.6 gives a 613 by 792 page.
		        int w = (int)Math.ceil(drawing.getScaledResolutionX());
		        int h = (int)Math.ceil(drawing.getScaledResolutionY());

				//progress display
				ProgressInterface progressHandler = settings.getProgressHandler();
				progressHandler.setProgressMaximum (5);
				progressHandler.setProgressValue(0);
				progressHandler.setProgressString(Messages.getString("CreatePdfIText.CreatePdfDocument"));

				//create the pdf document
		        Document document = new Document(new Rectangle(w, h));
		        try {
			        progressHandler.setProgressValue(1);
					progressHandler.setProgressString(Messages.getString("CreatePdfIText.SetupPdfDocument"));
		            // The file stream goes straight to the writer with no local reference kept, so
		            // it can only be released through the writer and document.
		            PdfWriter writer = PdfWriter.getInstance(document, new FileOutputStream(fileName));
		            document.open();
		            
		            /*
		             * Create pdf renderer
		             */
		            PdfContentByte cb = writer.getDirectContent();
		            PdfTemplate tp = cb.createTemplate(w, h);
		            PdfGraphics2D g2d = new PdfGraphics2D(cb, w, h);
		            tp.setWidth(w);
		            tp.setHeight(h);

		            /*
		             * draw drawing
		             */
		            drawing.draw(g2d);

		            /*
		             * dispose graphic context
		             */
		            g2d.dispose();
		            
		            
		            /*
		             * add template
		             */
					progressHandler.setProgressValue(4);
					progressHandler.setProgressString(Messages.getString("CreatePdfIText.WriteImageFile"));
		            // The template is added at 0,0, which is the lower-left corner of the page in
		            // PDF coordinates.
		            cb.addTemplate(tp, 0.0F, 0.0F);
					progressHandler.setProgressValue(5);
					progressHandler.setProgressString(Messages.getString("CreatePdfIText.Done"));
		        }
		        catch(DocumentException de1) {
		            System.err.println(de1.getMessage());
					// Both handled failures end the progress at its maximum with the failure text,
					// and only the exception message is printed.
					progressHandler.setProgressValue(5);
					progressHandler.setProgressString(Messages.getString("CreatePdfIText.Failed"));
		        }
		        catch(IOException ioe) {
		            System.err.println(ioe.getMessage());
					progressHandler.setProgressValue(5);
					progressHandler.setProgressString(Messages.getString("CreatePdfIText.Failed"));
		        }
		        finally {
		            // Runs on success and failure alike, so the document is closed even after a
		            // failed draw.
		            document.close();
		        }
	}
}
