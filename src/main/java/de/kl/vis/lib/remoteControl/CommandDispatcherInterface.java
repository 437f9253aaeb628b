package de.kl.vis.lib.remoteControl;

/**
 * Interface of the object used by the command listener for dispatching commands
 * 
 */
public interface CommandDispatcherInterface {
	/**
	 * Method for dispatching commands.
	 * 
	 * @param command
	 *            the command to be dispatched. seen as an object in order to
	 *            allow different commands to be sent
	 */
	public void dispatchCommand(Object[] command);
}
