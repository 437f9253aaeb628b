package de.kl.vis.lib.remoteControl;

/**
 * An exception thrown when an I/O errors occurs when using the commander
 * 
 */
public class CommanderException extends Exception {

	static final long serialVersionUID = 1L;

	public CommanderException(String message) {
		super(message);
	}
}
