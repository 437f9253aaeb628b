/*
 * Tests both ErrorHandlerI implementations and FileUtil.printCurrentPath. The stream handler
 * writes one prefixed line per message. The GUI handler holds messages until flush and then shows
 * them in a single modal option pane. That pane is found by scanning the open windows and is
 * closed by setting its value.
 */
package de.kl.vis.lib.util;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ErrorHandlerTest {

	@Test
	public void streamHandlerPrefixesEachLineBySeverity() {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, but flush is still called below because it is part of the handler
		// contract.
		ErrorHandlerI handler = new ErrorHandlerStream(new PrintStream(printed, true));
		handler.show("a", ErrorHandlerI.SEVERITY_INFORMATION);
		handler.show("b", ErrorHandlerI.SEVERITY_ERROR);
		// Severity 0 prints the text with no prefix.
		handler.show("c", 0);
		// Each element of a list becomes its own line, and each line gets the same prefix.
		handler.show(new ArrayList<String>(Arrays.asList("d", "e")), ErrorHandlerI.SEVERITY_WARNING);
		handler.flush();
		// The empty last element makes the expected text end with a line separator, so every line,
		// including the last, is terminated.
		assertEquals(String.join(System.lineSeparator(), "INFORMATION: a", "ERROR: b", "c", "WARNING: d", "WARNING: e", ""),
				printed.toString());
	}

	/**
	 * Returns the option pane of the first showing JDialog whose first content component is a
	 * JOptionPane, or null if no such dialog exists.
	 */
	private static JOptionPane showingPane() {
		for (Window window : Window.getWindows())
			if (window.isShowing() && window instanceof JDialog && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane)
				return (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
		return null;
	}

	@Test
	public void guiHandlerShowsAllBufferedMessagesInOneDialogOnFlush() throws Exception {
		ErrorHandlerI handler = new ErrorHandlerGui(null, "Problems");
		handler.show("a", ErrorHandlerI.SEVERITY_ERROR);
		handler.show(new ArrayList<String>(Arrays.asList("b", "c")), ErrorHandlerI.SEVERITY_WARNING);
		// show only buffers messages, so no dialog may appear before flush.
		assertEquals(null, showingPane());

		// flush blocks inside the modal dialog, so it runs on the event thread as a FutureTask
		// while this thread polls, up to 200 times 50 ms, which is 10 s.
		FutureTask<Void> flush = new FutureTask<Void>(handler::flush, null);
		SwingUtilities.invokeLater(flush);
		JOptionPane pane = null;
		for (int i = 0; i < 200 && pane == null; i++) {
			Thread.sleep(50);
			pane = showingPane();
		}
		assertEquals(JOptionPane.WARNING_MESSAGE, pane.getMessageType());
		assertEquals("Problems", ((JDialog) SwingUtilities.getWindowAncestor(pane)).getTitle());
		JTextArea text = (JTextArea) ((JScrollPane) pane.getMessage()).getViewport().getView();
		// Messages are joined with "\n" and have no severity prefix, unlike the stream output.
		assertEquals("a\nb\nc\n", text.getText());
		final JOptionPane shown = pane;
		// Setting the pane's value closes its dialog, which lets the pending flush return.
		SwingUtilities.invokeAndWait(() -> shown.setValue(JOptionPane.OK_OPTION));
		flush.get(10, TimeUnit.SECONDS);

		// A second flush with nothing newly buffered shows no dialog, so the first flush must have
		// emptied the buffer.
		flush = new FutureTask<Void>(handler::flush, null);
		SwingUtilities.invokeLater(flush);
		flush.get(10, TimeUnit.SECONDS);
		assertEquals(null, showingPane());
	}

	@Test
	public void printCurrentPathPrintsTheWorkingDirectory() {
		// System.out is restored in finally so later tests print normally even if the call throws.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			FileUtil.printCurrentPath();
		} finally {
			System.setOut(stdout);
		}
		assertEquals(new File(System.getProperty("user.dir"), ".").getPath(), printed.toString().trim());
	}
}
