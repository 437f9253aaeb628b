/*
 * Checks how DrawingSettings fills its DrawingProperties from XML property files, and how the
 * static name helpers split paths.
 */
package de.kl.vis.lib.createImage;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DrawingPropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Takes alternating keys and values, stores them as an XML properties file in a fresh
	 * temporary file and returns its path; an odd argument count would throw.
	 */
	private String write(String... keysAndValues) throws Exception {
		Properties properties = new Properties();
		for (int i = 0; i < keysAndValues.length; i += 2)
			properties.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		File file = tmp.newFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			properties.storeToXML(out, null);
		}
		return file.getPath();
	}

	@Test
	public void loadingSetsOnlyTheGivenAndParsableValues() throws Exception {
		DrawingSettings settings = new DrawingSettings();
		DrawingProperties properties = settings.getDrawingProperties();
		// The unparsable scaleFactor "two" leaves -1, while every other given value is taken.
		settings.loadSystemProperties(write("graphicsPath", "out", "graphicsFilePrefix", "plot", "graphicsFile", "out/plot.png",
				"creationMode", "clipboard", "scaleFactor", "two", "maxImpact", "2.5"));
		assertEquals("out", properties.getGraphicsPath());
		assertEquals("plot", properties.getGraphicsFilePrefix());
		assertEquals("out/plot.png", properties.getGraphicsFile());
		assertEquals(DrawingProperties.IMAGE_CLIPBOARD, properties.getCreationMode());
		assertEquals(-1, properties.getScaleFactor(), 0);
		assertEquals(2.5, properties.getMaxImpact(), 0);

		// A file naming only two keys changes only those, so graphicsPath stays "out" from the
		// first load.
		settings.loadSystemProperties(write("creationMode", "file", "scaleFactor", "0.5"));
		assertEquals(DrawingProperties.IMAGE_FILE, properties.getCreationMode());
		assertEquals(0.5, properties.getScaleFactor(), 0);
		assertEquals("out", properties.getGraphicsPath());

		// A missing file leaves every value as it was.
		settings.loadSystemProperties(new File(tmp.getRoot(), "missing.xml").getPath());
		assertEquals("out/plot.png", properties.getGraphicsFile());
		assertEquals(0.5, properties.getScaleFactor(), 0);
	}

	@Test
	public void baseNameAndFileNameSplitAtTheLastSeparator() {
		assertEquals("dir/image", DrawingProperties.getBaseName("dir/image.svg", "."));
		// A name whose only dot is at its start, or that has no dot, comes back whole.
		assertEquals(".svg", DrawingProperties.getBaseName(".svg", "."));
		assertEquals("image", DrawingProperties.getBaseName("image", "."));
		assertEquals("a.png", DrawingProperties.getFileName("dir/sub/a.png", "/"));
		assertEquals("a.png", DrawingProperties.getFileName("/a.png", "/"));
		assertEquals("a.png", DrawingProperties.getFileName("a.png", "/"));
	}
}
