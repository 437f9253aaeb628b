package de.kl.vis.lib.remoteControl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * This class connects to a remote command listener and allows to send commands
 * to it.
 * 
 */
public class Commander {

	/**
	 * Socket.
	 */
	Socket clientSocket = null;

	/**
	 * stream for writing commands to the socket
	 */
	ObjectOutputStream commandWriter = null;

	/**
	 * stream for reading responses from the socket.
	 */
	BufferedReader acknowledgeReader = null;

	/**
	 * Constructor of the class. A address descriptor gives the host name
	 * and the port to be used.
	 * 
	 * @param address
	 *            the host name and port.
	 * @throws CommanderException
	 *             thrown if the socket or the stream cannot be created.
	 */
	public Commander(AddressContainer address) throws CommanderException {
		try {
			clientSocket = new Socket(address.getHost(), address
					.getPort());
			commandWriter = new ObjectOutputStream(clientSocket
					.getOutputStream());
		} catch (IOException ioEx) {
			System.err.println("Closing stream due to IOException: "
					+ ioEx.toString());
			closeAll();
			throw new CommanderException("Could not create commander:"
					+ ioEx.toString());
		} catch (Throwable thr) {
			System.err.println("Closing stream due to : " + thr.toString());
			closeAll();
			throw new CommanderException("Could not create commander:"
					+ thr.toString());
		}
	}

	/**
	 * Sends a command to the remote command listener.
	 * 
	 * @param command
	 *            the command to be sent.
	 */
	public void executeCommand(Object command) throws CommanderException,
			IOException {
		commandWriter.writeObject(command);
	}

	/**
	 * Closes the socket and the writer. This should only be used to
	 * tidy up the memory after an exception was thrown. The connection should
	 * be closed by the receiver.
	 */
	public void closeAll() {
		if (commandWriter != null) {
			try {
				commandWriter.close();
			} catch (Exception e) {
			}
			commandWriter = null;
		}
		if (clientSocket != null) {
			try {
				clientSocket.close();
			} catch (Exception e) {
			}
			clientSocket = null;
		}
	}

	/**
	 * Return the host address to which this commander is connected.
	 * 
	 * @return the host address
	 */
	public String getHost() {
		return clientSocket.getInetAddress().getHostAddress();
	}
}
