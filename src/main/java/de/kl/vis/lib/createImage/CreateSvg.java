/*
 * Builds an SVG document from a Drawing with Batik and then either writes it as a UTF-8 file or
 * puts a black-and-white raster copy on the clipboard, depending on the creation mode in the
 * settings. The drawing is first rendered into an SVG generator. In file mode the generator is
 * streamed to the configured file. In clipboard mode the drawing is rendered a second time into a
 * BufferedImage, which is handed to ClipboardUtils. Progress steps 0, 2, 3, 4 and 5 out of a
 * maximum of 5 are reported to the settings' progress handler along the way.
 */
package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.ClipboardUtils;
import de.kl.vis.lib.swing.ProgressInterface;

import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGeneratorContext;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class CreateSvg {

	/**
	 * @param drawing
	 * @param settings
	 */
	public static void createImage(Drawing drawing, DrawingSettings settings) {
		boolean useCSS = true; // we want to use CSS style attribute
		ProgressInterface progressHandler;

		/* initial check */
		String fileName = settings.getDrawingProperties().getGraphicsFile();
		// Only file mode needs a file name, so clipboard mode continues even when the name is
		// null.
		if (fileName == null && settings.getDrawingProperties().getCreationMode() == DrawingProperties.IMAGE_FILE) {
			return;
		}

		/* end initial check */

		progressHandler = settings.getProgressHandler();
		// The maximum of 5 matches the last value set on every path below, including the failure
		// paths.
		progressHandler.setProgressMaximum(5);
		progressHandler.setProgressValue(0);
		progressHandler.setProgressString(Messages.getString("CreateSvg.CreateSvgDocument"));
		// Get a DOMImplementation.
		DOMImplementation domImpl = GenericDOMImplementation.getDOMImplementation();

		// Create an instance of org.w3c.dom.Document.
		String svgNS = "http://www.w3.org/2000/svg";
		// The root element is "svg" in the SVG namespace, with no doctype.
		Document document = domImpl.createDocument(svgNS, "svg", null);
		SVGGeneratorContext svgCtx = SVGGeneratorContext.createDefault(document);
		// Fonts used by the drawing are embedded into the SVG document itself.
		svgCtx.setEmbeddedFontsOn(true); // Store fonts embedded.
		// Create an instance of the SVG Generator.
		SVGGraphics2D svgGenerator = new SVGGraphics2D(svgCtx, true);

		progressHandler.setProgressValue(2);
		progressHandler.setProgressString(Messages.getString("CreateSvg.CreateImage"));
		progressHandler.setProgressValue(3);
		progressHandler.setProgressString(Messages.getString("CreateSvg.DrawImage"));

		// The file output depends on what the drawing renders into this generator.
		drawing.draw(svgGenerator);

		/* save the image to a file or in clipboard */
		if (settings.getDrawingProperties().getCreationMode() == DrawingProperties.IMAGE_FILE) {
			FileOutputStream fos = null;
			Writer out = null;
			BufferedWriter bw = null;

			progressHandler.setProgressValue(4);
			progressHandler.setProgressString(Messages.getString("CreateSvg.WriteImageFile"));

			try {
				fos = new FileOutputStream(new File(fileName));
				out = new OutputStreamWriter(fos, "UTF-8");
				bw = new BufferedWriter(out);
				// Passing true writes styling as CSS style attributes rather than separate
				// presentation attributes.
				svgGenerator.stream(bw, useCSS);
				progressHandler.setProgressValue(5);
				progressHandler.setProgressString(Messages.getString("CreateSvg.Done"));
			} catch (FileNotFoundException fileEx) {
				// Each failure is printed and then reported as step 5 with the failed message, so
				// the progress display still reaches its end.
				System.err.println("Error while writing svg image: " + fileEx.getMessage() + " " + fileEx.toString());
				progressHandler.setProgressValue(5);
				progressHandler.setProgressString(Messages.getString("CreateSvg.Failed"));
			} catch (SVGGraphics2DIOException svgEx) {
				System.err.println("Error while writing svg image: " + svgEx.getMessage() + " " + svgEx.toString());
				progressHandler.setProgressValue(5);
				progressHandler.setProgressString(Messages.getString("CreateSvg.Failed"));
			} catch (UnsupportedEncodingException ex) {
				System.err.println("Error while writing svg image: " + ex.getMessage() + " " + ex.toString());
				progressHandler.setProgressValue(5);
				progressHandler.setProgressString(Messages.getString("CreateSvg.Failed"));
			} finally {
				// The streams are closed innermost first, each in its own try, so a stream left
				// null when opening failed partway does not stop the others from being closed.
				try {
					bw.close();
				} catch (Exception e) {
				}
				try {
					out.close();
				} catch (Exception e) {
				}
				try {
					fos.close();
				} catch (Exception e) {
				}
			}
			// The return keeps file mode from falling through to the clipboard code.
			return;
		}
		/*
		 * for copy to clipboard a pixel image in the scaled resolution
		 * of the drawing is created
		 */
		progressHandler.setProgressValue(4);
		progressHandler.setProgressString(Messages.getString("CreateSvg.WriteImageClipboard"));
		// Sizes are rounded up, so scaled resolutions of 799.2 by 600.5 give an 800 by 601 image;
		// TYPE_BYTE_BINARY stores one bit per pixel.
		BufferedImage img = new BufferedImage((int) Math.ceil(drawing.getScaledResolutionX()),
				(int) Math.ceil(drawing.getScaledResolutionY()), BufferedImage.TYPE_BYTE_BINARY);
		// The SVG generator filled above is not used here; the drawing renders again into the
		// raster image.
		drawing.draw(img.createGraphics());
		ClipboardUtils.setClipboard(img);
		progressHandler.setProgressValue(5);
		progressHandler.setProgressString(Messages.getString("CreateSvg.Done"));
	}

}
