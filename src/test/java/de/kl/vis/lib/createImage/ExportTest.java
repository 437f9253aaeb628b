/*
 * Drives the export menu as a user would: each click runs on the event thread while the test
 * thread polls for the format dialog and file chooser, answers them and waits for the click to
 * finish. Files land in a temporary folder set as the graphics path with the prefix "plot", and
 * the recording ProgressInterface shows whether each export ended in "Done" or "Failed". Some
 * tests call the exporter classes directly, on or off the event thread. A display is needed, since
 * a JFrame cannot be built headless.
 */
package de.kl.vis.lib.createImage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.kl.vis.lib.swing.ProgressInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExportTest {

	/** 41.3 x 30 pixels, white with a red rectangle from (10,10) to (30,20). */
	static final Drawing DRAWING = new Drawing() {
		// Filling 42 pixels wide covers the last column of the 41.3 width, which exports round up
		// to 42.
		public void draw(Graphics2D g2) {
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, 42, 30);
			g2.setColor(Color.RED);
			g2.fillRect(10, 10, 20, 10);
		}
		public double getScaledResolutionX() { return 41.3; }
		public double getScaledResolutionY() { return 30; }
	};

	static class Progress implements ProgressInterface {
		/**
		 * volatile because exporters set these on the event thread while the test thread reads
		 * them.
		 */
		volatile int maximum, value;
		volatile String text;
		public void setProgressMaximum(int maximum) { this.maximum = maximum; }
		public void setProgressValue(int value) { this.value = value; }
		public void setProgressString(String text) { this.text = text; }
		/**
		 * Does nothing, so the last text and values stay for the assertions.
		 */
		public void resetProgress() { }
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	final Progress progress = new Progress();
	final DrawingSettings settings = new DrawingSettings();
	final JFrame frame = new JFrame();
	CreateImageMenu menu;

	@Before
	public void setUp() {
		settings.setProgressHandler(progress);
		// answerChooser expects the file chooser to open in this folder and propose the prefix
		// plus the extension.
		settings.getDrawingProperties().setGraphicsPath(tmp.getRoot().getPath());
		settings.getDrawingProperties().setGraphicsFilePrefix("plot");
		menu = new CreateImageMenu(frame, DRAWING, settings);
	}

	/**
	 * Uses invokeLater rather than invokeAndWait because the action opens modal dialogs that wait
	 * for this thread to answer them; the FutureTask lets the test wait afterwards with a timeout
	 * and see any exception as an ExecutionException.
	 */
	private FutureTask<Void> onEdt(Runnable action) {
		FutureTask<Void> task = new FutureTask<Void>(action, null);
		SwingUtilities.invokeLater(task);
		return task;
	}

	/**
	 * Submenu 0 holds the file exports (image, iText PDF, Apache PDF and SVG at items 0 to 3), and
	 * submenu 1 the clipboard image, as the tests use them.
	 */
	private FutureTask<Void> click(int submenu, int item) {
		final JMenuItem menuItem = ((JMenu) menu.getItem(submenu)).getItem(item);
		return onEdt(() -> menuItem.doClick(0));
	}

	private static <T> T find(Component component, Class<T> type) {
		if (type.isInstance(component))
			return type.cast(component);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * Polls the showing windows every 50 ms up to 200 times, about ten seconds, because dialogs
	 * appear only once the event thread reaches them.
	 */
	private static <T> T showing(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window window : Window.getWindows()) {
				T found = window.isShowing() ? find(window, type) : null;
				if (found != null)
					return found;
			}
			Thread.sleep(50);
		}
		throw new AssertionError(type.getSimpleName() + " not shown");
	}

	private static void press(Container container, String text) throws Exception {
		for (AbstractButton button : buttons(container))
			if (text.equals(button.getText())) {
				// Clicked on the event thread and waited for, so the click's handling has finished
				// before the test goes on.
				SwingUtilities.invokeAndWait(() -> button.doClick(0));
				return;
			}
		throw new AssertionError("no button " + text);
	}

	private static List<AbstractButton> buttons(Component component) {
		List<AbstractButton> result = new ArrayList<AbstractButton>();
		if (component instanceof AbstractButton)
			result.add((AbstractButton) component);
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents())
				result.addAll(buttons(child));
		return result;
	}

	private void chooseFormat(String format, boolean ok) throws Exception {
		SelectImageFormatDialog dialog = showing(SelectImageFormatDialog.class);
		SwingUtilities.invokeAndWait(() -> dialog.lFileType.setSelectedValue(format, false));
		press(dialog, ok ? "OK" : "CANCEL");
	}

	/** Checks the name the chooser proposes, then presses Save or Cancel. */
	private void answerChooser(String proposed, boolean save) throws Exception {
		JFileChooser chooser = showing(JFileChooser.class);
		assertEquals(tmp.getRoot(), chooser.getCurrentDirectory());
		assertEquals(proposed, chooser.getSelectedFile().getName());
		// The approve button's label comes from the chooser's UI, so it is read rather than
		// written out.
		press(chooser, save ? chooser.getUI().getApproveButtonText(chooser) : "Cancel");
	}

	private void assertDone() {
		assertEquals("Done", progress.text);
		assertEquals(progress.maximum, progress.value);
	}

	/**
	 * A size of 42 by 30 confirms the rounded-up width; (15,15) lies in the red rectangle and
	 * (2,2) outside it.
	 */
	private static void assertDrawing(BufferedImage image) {
		assertEquals(42, image.getWidth());
		assertEquals(30, image.getHeight());
		Color inside = new Color(image.getRGB(15, 15)), outside = new Color(image.getRGB(2, 2));
		// Loose thresholds accept the colour shifts of lossy formats such as JPEG.
		assertTrue(inside.toString(), inside.getRed() > 200 && inside.getGreen() < 60 && inside.getBlue() < 60);
		assertTrue(outside.toString(), outside.getRed() > 200 && outside.getGreen() > 200 && outside.getBlue() > 200);
	}

	private static String text(File file) throws Exception {
		// ISO-8859-1 maps every byte to one char, so binary headers such as JPEG's FF D8 can be
		// compared as text.
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
	}

	private static BufferedImage clipboardImage() throws Exception {
		return (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
	}

	@Test
	public void exportImageWritesTheChosenFormatToTheChosenFile() throws Exception {
		FutureTask<Void> task = click(0, 0);
		SelectImageFormatDialog dialog = showing(SelectImageFormatDialog.class);
		String[] listed = new String[dialog.lFileType.getModel().getSize()];
		for (int i = 0; i < listed.length; i++)
			listed[i] = (String) dialog.lFileType.getModel().getElementAt(i);
		String[] sorted = SelectImageFormatDialog.getImageFormats();
		Arrays.sort(sorted);
		// The dialog must list exactly the supported formats, in sorted order.
		assertArrayEquals(sorted, listed);
		chooseFormat("jpg", true);
		answerChooser("plot.jpg", true);
		task.get(20, TimeUnit.SECONDS);

		File file = new File(tmp.getRoot(), "plot.jpg");
		assertEquals(file.getPath(), settings.getDrawingProperties().getGraphicsFile());
		assertTrue(text(file).startsWith("\u00ff\u00d8"));
		assertDrawing(ImageIO.read(file));
		assertDone();
	}

	@Test
	public void cancelInEitherDialogWritesNothing() throws Exception {
		// The first pass cancels the format dialog and the second the file chooser; neither may
		// write a file, record a graphics file or touch the progress.
		FutureTask<Void> task = click(0, 0);
		chooseFormat("png", false);
		task.get(20, TimeUnit.SECONDS);

		task = click(0, 0);
		chooseFormat("png", true);
		answerChooser("plot.png", false);
		task.get(20, TimeUnit.SECONDS);

		assertNull(settings.getDrawingProperties().getGraphicsFile());
		assertArrayEquals(new String[0], tmp.getRoot().list());
		assertNull(progress.text);
	}

	@Test
	public void clipboardImagePutsTheChosenFormatsImageOnTheClipboard() throws Exception {
		FutureTask<Void> task = click(1, 0);
		chooseFormat("bmp", true);
		task.get(20, TimeUnit.SECONDS);

		BufferedImage image = clipboardImage();
		// Choosing bmp gives an image without alpha on the clipboard.
		assertEquals(BufferedImage.TYPE_INT_RGB, image.getType());
		assertDrawing(image);
		assertDone();
	}

	private void assertPdfPage(File file) throws Exception {
		String pdf = text(file);
		assertTrue(pdf.startsWith("%PDF-"));
		// The first MediaBox must be 42 by 30, the 41.3 width rounded up.
		Matcher mediaBox = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\S+) (\\S+)\\s*\\]").matcher(pdf);
		assertTrue(mediaBox.find());
		assertEquals(42, Double.parseDouble(mediaBox.group(1)), 0);
		assertEquals(30, Double.parseDouble(mediaBox.group(2)), 0);
		assertTrue(pdf.trim().endsWith("%%EOF"));
	}

	@Test
	public void pdfExportsWriteOnePageOfTheRoundedUpSize() throws Exception {
		FutureTask<Void> task = click(0, 1);
		answerChooser("plot-iText.pdf", true);
		task.get(20, TimeUnit.SECONDS);
		assertPdfPage(new File(tmp.getRoot(), "plot-iText.pdf"));
		assertDone();

		// Cleared so assertDone checks the second export, not the first.
		progress.text = null;
		task = click(0, 2);
		answerChooser("plot-apache.pdf", true);
		task.get(20, TimeUnit.SECONDS);
		assertPdfPage(new File(tmp.getRoot(), "plot-apache.pdf"));
		assertDone();
	}

	@Test
	public void svgExportWritesTheDrawingAndCopiesItsImage() throws Exception {
		FutureTask<Void> task = click(0, 3);
		answerChooser("plot.svg", true);
		task.get(20, TimeUnit.SECONDS);
		String svg = text(new File(tmp.getRoot(), "plot.svg"));
		assertTrue(svg.contains("<svg"));
		assertTrue(svg, svg.contains("<rect x=\"10\" y=\"10\" width=\"20\" style=\"fill:red; stroke:none;\" height=\"10\""));
		assertDone();

		progress.text = null;
		// Called directly to reach the clipboard mode of the SVG export, which the menu click
		// above does not use.
		onEdt(() -> CreateImage.createSvgImage(frame, DRAWING, settings, DrawingProperties.IMAGE_CLIPBOARD)).get(20, TimeUnit.SECONDS);
		BufferedImage image = clipboardImage();
		assertEquals(42, image.getWidth());
		// The SVG clipboard image shows the rectangle black, not red, unlike the other image
		// exports.
		assertEquals(Color.BLACK.getRGB(), image.getRGB(15, 15));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(2, 2));
		assertDone();
	}

	@Test
	public void createPngWritesAndCopiesAnImageWithAlpha() throws Exception {
		// createPng is started on the event thread because it opens the file chooser answered
		// below.
		FutureTask<Void> task = onEdt(() -> CreateImage.createPng(frame, DRAWING, settings, DrawingProperties.IMAGE_FILE));
		answerChooser("plot.png", true);
		task.get(20, TimeUnit.SECONDS);
		BufferedImage image = ImageIO.read(new File(tmp.getRoot(), "plot.png"));
		assertTrue(image.getColorModel().hasAlpha());
		assertDrawing(image);
		assertDone();

		progress.text = null;
		onEdt(() -> CreateImage.createPng(frame, DRAWING, settings, DrawingProperties.IMAGE_CLIPBOARD)).get(20, TimeUnit.SECONDS);
		image = clipboardImage();
		assertEquals(BufferedImage.TYPE_INT_ARGB, image.getType());
		assertDrawing(image);
		assertDone();
	}

	@Test
	public void epsHasTheRoundedUpBoundingBox() throws Exception {
		File file = new File(tmp.getRoot(), "plot.eps");
		settings.getDrawingProperties().setGraphicsFile(file.getPath());
		// Runs on the test thread with the file set beforehand, with no dialog to answer.
		CreateEps.createImage(DRAWING, settings);
		String eps = text(file);
		assertTrue(eps.startsWith("%!PS-Adobe-3.0 EPSF"));
		assertTrue(eps, eps.contains("%%BoundingBox: 0 0 42 30"));
		assertDone();
	}

	@Test
	public void everyExporterEndsInFailedForAnUnwritablePath() {
		// The directory "missing" does not exist, so each exporter must fail to write and report
		// Failed with the progress at its maximum.
		settings.getDrawingProperties().setGraphicsFile(new File(tmp.getRoot(), "missing/plot").getPath());
		Runnable[] exporters = { () -> CreatePixelImage.createImage("png", DRAWING, settings),
				() -> CreatePdfIText.createImage(DRAWING, settings), () -> CreatePdfApache.createImage(DRAWING, settings),
				() -> CreateSvg.createImage(DRAWING, settings), () -> CreateEps.createImage(DRAWING, settings) };
		for (Runnable exporter : exporters) {
			progress.text = null;
			exporter.run();
			assertEquals("Failed", progress.text);
			assertEquals(progress.maximum, progress.value);
		}
	}

	@Test
	public void creatorWritesThePngOfTheSettingsFileWithTimestampedProgress() throws Exception {
		File png = new File(tmp.getRoot(), "creator.png");
		Properties properties = new Properties();
		properties.setProperty("graphicsFile", png.getPath());
		// The upper-case mode value must be accepted when loading.
		properties.setProperty("creationMode", "FILE");
		File settingsFile = tmp.newFile("system.xml");
		try (FileOutputStream out = new FileOutputStream(settingsFile)) {
			properties.storeToXML(out, null);
		}
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured to read the progress lines the Creator prints, and is
		// restored in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			assertEquals(0, new Creator().createImage(DRAWING, settingsFile.getPath(), null));
		} finally {
			System.setOut(stdout);
		}
		assertDrawing(ImageIO.read(png));
		// Each expected line is a timestamp to the millisecond, then "(4|4)" and "Done".
		assertTrue(printed.toString(), Pattern.compile("(?m)^\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d:\\d{3} \\(4\\|4\\): Done$")
				.matcher(printed.toString()).find());
	}
}
