package de.kl.vis.lib.createImage;

import de.kl.vis.lib.swing.CustomFilter;

import foxtrot.Job;
import foxtrot.Worker;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Static entry points that pick an output target and then run the matching exporter inside a
 * foxtrot Worker.post job. The job runs off the event thread while the calling Swing handler waits
 * for it.
 */
public class CreateImage {
	/**
	 * A single chooser is shared by all calls, so the last directory carries over between dialogs.
	 * Each dialog offers only its own format's filter beside "All Files".
	 */
	private static JFileChooser fileChooser = new JFileChooser();
	
	/**
	 * The jobs read the drawing and settings from these fields, which are set just before each
	 * post.
	 */
	private static Drawing imageDrawing; 
	private static DrawingSettings imageDrawingSettings;
	
	/**
	 * open file dialog for image file
	 * 
	 * @param parent The main jframe of the application for centered fileDialog
	 * @param drawingSettings The settings for get/set current displayed image 
	 * @param fileSuffix the file suffix for prefix + suffix + "." + format
	 * @param imageFormat The format of the image, used as file extension
	 * @return true if a file was selected
	 */
	public static boolean selectImageFile (JFrame parent, DrawingSettings drawingSettings, String fileSuffix, String imageFormat) {
		DrawingProperties drawingProperties = drawingSettings.getDrawingProperties();
		
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setCurrentDirectory(new File(drawingProperties.getGraphicsPath()));
		// The proposed name is prefix + suffix + "." + format. For example, prefix "plot", suffix
		// "-iText" and format "pdf" give "plot-iText.pdf".
		fileChooser.setSelectedFile(new File(drawingProperties.getGraphicsFilePrefix() + fileSuffix + "." + imageFormat));
		
		CustomFilter tableFilter = new CustomFilter();
		tableFilter.setExtension(imageFormat);
		fileChooser.resetChoosableFileFilters();
		fileChooser.addChoosableFileFilter(tableFilter);
		
		int option = fileChooser.showSaveDialog(parent);
		
		if (option == JFileChooser.APPROVE_OPTION) {
			// The absolute path is stored only on approval. The exporters read it back from the
			// drawing properties as the graphics file.
			drawingProperties.setGraphicsFile (fileChooser.getSelectedFile().getAbsolutePath());
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * create a pixel image
	 * 
	 * @param drawing The drawing object to be drawn into the image 
	 * @param creationMode IMAGE_FILE/IMAGE_CLIPBOARD
	 */
	public static void createPixelImage (JFrame parent, Drawing drawing, DrawingSettings drawingSettings, int creationMode) {
		imageDrawing = drawing;
		imageDrawingSettings = drawingSettings;
		
        /*
         * select the preferred image format
         */
		SelectImageFormatDialog formatDialog = new SelectImageFormatDialog (parent);
		formatDialog.setVisible(true);
		
		// Cancelling the format dialog stops here, before the creation mode or the file are
		// changed.
		if (!formatDialog.isOk()) return;
		
		// The creation mode is stored before posting because CreatePixelImage reads file versus
		// clipboard from the properties, not from a parameter.
		final String imageFormat = formatDialog.getFormat();
			
		/*
		 * store the creation mode into the associated drawing properties
		 */
		imageDrawingSettings.getDrawingProperties().setCreationMode(creationMode);

		
	    /*
	    *  if image file: select the output file
	    *  clipboard: directly call the create function 
	    */
		if (creationMode == DrawingProperties.IMAGE_FILE) {
        	if (selectImageFile (parent, imageDrawingSettings, "", imageFormat)) {
        			Worker.post( new Job()
    				{ 
    					public Object run() 
    					{ 
    						CreatePixelImage.createImage (imageFormat, imageDrawing, imageDrawingSettings);
    						return null; 
    					}
    				});
			}
		} else {
   			// Clipboard mode skips the file dialog. CreatePixelImage does not use any graphics
   			// file left from an earlier export in this mode.
   			Worker.post( new Job()
				{ 
					public Object run() 
					{ 
						CreatePixelImage.createImage (imageFormat, imageDrawing, imageDrawingSettings);
						return null; 
					}
				});
		}		
	}
	
	
	/**
	 * propose or specify an image file and call corresponding image creation
	 * 
	 * @param drawing The drawing object to be drawn into the image 
	 * @param drawingSettings The settings for the selected image
	 * @param creationMode IMAGE_FILE/IMAGE_CLIPBOARD
	 */
	public static void createPng (JFrame parent, Drawing drawing, DrawingSettings drawingSettings, int creationMode) {
		imageDrawing = drawing;
		imageDrawingSettings = drawingSettings;
		
			// This is the same flow as createPixelImage, but the format is fixed to png, so no
			// format dialog is shown.
			imageDrawingSettings.getDrawingProperties().setCreationMode(creationMode);
		
			if (creationMode == DrawingProperties.IMAGE_FILE) {
				if (selectImageFile (parent, drawingSettings, "", "png")) {
					Worker.post( new Job()
					{ 
						public Object run() 
						{ 
							CreatePixelImage.createImage ("png", imageDrawing, imageDrawingSettings);
							return null; 
						}
					});
			}
		} else {
			Worker.post( new Job()
			{ 
				public Object run() 
				{ 
					CreatePixelImage.createImage ("png", imageDrawing, imageDrawingSettings);
					return null; 
				}
			});
		}
	}
	
	
	/**
	 * create an pdf image
	 */
	public static void createPdfImageIText (JFrame parent, final Drawing drawing, final DrawingSettings drawingSettings) {
		imageDrawing = drawing;
		imageDrawingSettings = drawingSettings;
		
		// PDF output always goes to a file. The "-iText" and "-apache" suffixes keep the two
		// renderers' proposed names apart.
		if (selectImageFile (parent, drawingSettings, "-iText", "pdf")) {
			Worker.post( new Job()
			{ 
				public Object run() 
				{
					CreatePdfIText.createImage (imageDrawing, imageDrawingSettings);
					return null; 
				}
			});
		}
	}
	

	/**
	 * create an pdf image
	 */
	public static void createPdfImageApache (JFrame parent, final Drawing drawing, final DrawingSettings drawingSettings) {
		imageDrawing = drawing;
		imageDrawingSettings = drawingSettings;
		
		if (selectImageFile (parent, drawingSettings, "-apache", "pdf")) {
			Worker.post( new Job()
			{ 
				public Object run() 
				{
					CreatePdfApache.createImage (imageDrawing, imageDrawingSettings);
					return null; 
				}
			});
		}
	}

	
	/**
	 * create an svg image
	 * 
	 * @param drawing The drawing object to be drawn into the image 
	 * @param drawingSettings The settings for the selected image
	 */
	public static void createSvgImage (JFrame parent, final Drawing drawing, final DrawingSettings drawingSettings, int creationMode) {
		imageDrawing = drawing;
		imageDrawingSettings = drawingSettings;
		
		// Stored before posting so the job sees the mode chosen by this call.
		drawingSettings.getDrawingProperties().setCreationMode(creationMode);
		
		if (creationMode == DrawingProperties.IMAGE_FILE) {
			if (selectImageFile (parent, drawingSettings, "", "svg")) {
				Worker.post( new Job()
				{ 
					public Object run() 
					{
						CreateSvg.createImage (imageDrawing, imageDrawingSettings);
						return null; 
					}
				});
			}
		} else {
			Worker.post( new Job()
			{ 
				public Object run() 
				{
					CreateSvg.createImage (imageDrawing, imageDrawingSettings);
					return null; 
				}
			});
		}
	}
}
