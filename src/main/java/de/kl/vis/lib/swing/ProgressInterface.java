/*
 * Receives progress updates: a maximum, a current value, status text and a reset.
 */
package de.kl.vis.lib.swing;

public interface ProgressInterface {
	public void setProgressMaximum(int maximum);

	public void setProgressValue(int percentage);

	public void setProgressString(String message);

	public void resetProgress();
}
