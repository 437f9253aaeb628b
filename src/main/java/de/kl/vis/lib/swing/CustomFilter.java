package de.kl.vis.lib.swing;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files with one extension, ignoring case.
 */
public class CustomFilter extends FileFilter {

	private String extension = null;

	public void setExtension(String extension) {
		this.extension = extension;
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	@Override
	public String getDescription() {
		return "*." + extension;
	}
}
