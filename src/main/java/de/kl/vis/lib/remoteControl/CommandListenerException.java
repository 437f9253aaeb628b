package de.kl.vis.lib.remoteControl;

/**
 * Exception thrown when the command listener cannot create a socket.
 * 
 */
public class CommandListenerException extends Exception {

	static final long serialVersionUID = 1L;

	public CommandListenerException(String message) {
		super(message);
	}
}
