/*
 * Shows a fixed 400 by 300 drawing in a window, or writes it without one. With an argument, main
 * hands the drawing and that settings file path to Creator and exits with its result, so no window
 * is built. Otherwise it sets the look and feel, then on the event thread builds a frame whose
 * menu bar holds the export menu and a menu with an About entry, plus a view painting the drawing
 * and a progress bar. The progress bar is registered in the same DrawingSettings the export menu
 * gets, so exports started from the menu report on it.
 */
package de.kl.vis.lib.example;

import de.kl.vis.lib.createImage.CreateImageMenu;
import de.kl.vis.lib.createImage.Creator;
import de.kl.vis.lib.createImage.Drawing;
import de.kl.vis.lib.createImage.DrawingSettings;
import de.kl.vis.lib.swing.LookAndFeelUtil;
import de.kl.vis.lib.swing.ProgressInterface;
import de.kl.vis.lib.swing.UtilitiesMenu;
import de.kl.vis.lib.swing.dialog.AboutDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * A host of the library: a window showing a small drawing, with the "Advanced" export menu and a
 * "Utils" menu opening the About dialog. With a settings file as its argument it writes the
 * drawing through Creator instead, without a window.
 */
public class Example {

	/** The drawing shown and exported. */
	static class ExampleDrawing implements Drawing {
		@Override
		public void draw(Graphics2D g2) {
			// Fills the full 400 by 300 area that the resolution methods report, so exports have
			// no unpainted border.
			g2.setColor(Color.WHITE);
			g2.fillRect(0, 0, 400, 300);
			g2.setColor(Color.RED);
			g2.fillOval(30, 30, 140, 140);
			g2.setColor(Color.BLUE);
			g2.fillRect(200, 50, 160, 110);
			g2.setColor(Color.BLACK);
			g2.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 20));
			g2.drawString("de.kl.vis.lib example", 30, 240);
		}

		@Override
		public double getScaledResolutionX() {
			return 400;
		}

		@Override
		public double getScaledResolutionY() {
			return 300;
		}
	}

	/** The status line receiving the exporters' progress. */
	static class ProgressBar extends JProgressBar implements ProgressInterface {
		static final long serialVersionUID = 1L;

		ProgressBar() {
			// A painted string of "" replaces the percentage a JProgressBar paints while its
			// string is null, so the bar starts blank.
			setStringPainted(true);
			setString("");
		}

		@Override
		public void setProgressMaximum(int maximum) {
			setMaximum(maximum);
		}

		@Override
		public void setProgressValue(int percentage) {
			setValue(percentage);
		}

		@Override
		public void setProgressString(String message) {
			setString(message);
		}

		@Override
		public void resetProgress() {
			setValue(0);
			setString("");
		}
	}

	public static void main(String[] args) {
		final Drawing drawing = new ExampleDrawing();
		if (args.length > 0) {
			// System.exit never returns, so the window code below is reached only when there are
			// no arguments.
			System.exit(new Creator().createImage(drawing, args[0], null));
		}
		// Set before any component is built, so the frame and its menus use it.
		LookAndFeelUtil.setLookAndFeel();
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				final JFrame frame = new JFrame("de.kl.vis.lib example");
				ProgressBar progressBar = new ProgressBar();
				DrawingSettings settings = new DrawingSettings();
				settings.loadSystemProperties("settings/system.xml");
				settings.setProgressHandler(progressBar);

				JMenuBar menuBar = new JMenuBar();
				menuBar.add(new CreateImageMenu(frame, drawing, settings));
				UtilitiesMenu utilitiesMenu = new UtilitiesMenu();
				JMenuItem about = new JMenuItem("About");
				about.addActionListener(e -> new AboutDialog(frame, true, "de.kl.vis.lib example", "1.0", "de.kl.vis",
						Example.class.getResource("about.png")).setVisible(true));
				utilitiesMenu.addComponent(null, about);
				menuBar.add(utilitiesMenu);
				frame.setJMenuBar(menuBar);

				JComponent view = new JComponent() {
					static final long serialVersionUID = 1L;

					@Override
					protected void paintComponent(Graphics g) {
						drawing.draw((Graphics2D) g);
					}
				};
				// Truncates the doubles to whole pixels, here 400 by 300, which pack then uses to
				// size the frame.
				view.setPreferredSize(new Dimension((int) drawing.getScaledResolutionX(), (int) drawing.getScaledResolutionY()));
				frame.add(view, BorderLayout.CENTER);
				frame.add(progressBar, BorderLayout.SOUTH);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.pack();
				frame.setVisible(true);
			}
		});
	}
}
