package de.kl.vis.lib.remoteControl;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * This class listens to a server socket accepts at one time a single connection
 * from a client. It then accepts commands from this client and passes them to
 * the command dispatcher. Commands are Object[]'s with a command string at
 * [0]. Only classes of java.lang (strings, numbers, booleans) and arrays are
 * read; a command holding any other class ends the connection.
 * 
 */
public class CommandListener extends Thread {

	protected ServerSocket serverSocket = null;

	protected Socket clientSocket = null;

	protected ObjectInputStream commandReader = null;

	protected CommandDispatcherInterface cmdDispatcher = null;

	/**
	 * Constructor for the command listener. Creates a ServerSocket for a
	 * specified port. Throws an exception if anything goes wrong with the
	 * socket.
	 * 
	 * @param port
	 *            the port for the ServerSocket
	 * @param cmdDispatcher
	 *            the dispatcher for the commands
	 * @throws CommandListenerException
	 *             thrown if anything goes wrong with the opening of the socket.
	 */
	public CommandListener(int port, CommandDispatcherInterface cmdDispatcher)
			throws CommandListenerException {
		System.out.println("Command listener");
		System.out.flush();

		this.cmdDispatcher = cmdDispatcher;
		try {
			serverSocket = new ServerSocket(port);
			System.out.println("Server socket created");
			System.out.flush();
		} catch (IOException ioEx) {
			String message = "Connection problems: " + ioEx.toString();
			System.err.println(message);
			closeAll();
			throw new CommandListenerException(message);
		} catch (Throwable thr) {
			String message = "Connection problems: " + thr.toString();
			System.err.println(message);
			closeAll();
			throw new CommandListenerException(message);
		}
		System.out.println("Command Listener successfully initialized.");
		System.out.flush();
	}

	/**
	 * Thread running method. Waits for a connection on the socket and then
	 * starts reading commands from the socket.
	 */
	public void run() {
		System.out.println("Command Listener waiting for connection.");
		System.out.flush();
		try {
			clientSocket = serverSocket.accept();
			System.out.println("Client accepted");
			System.out.flush();
			commandReader = new ObjectInputStream(clientSocket.getInputStream());
			commandReader.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.*;!*"));
			System.out.println("Command reader created");
			System.out.flush();
		} catch (IOException ioEx) {
			String message = "Connection problems: " + ioEx.toString();
			System.err.println(message);
			closeAll();
			return;
		} catch (Throwable thr) {
			String message = "Connection problems: " + thr.toString();
			System.err.println(message);
			closeAll();
			return;
		}
		System.out.println("Command Listener accepting commands.");
		System.out.flush();
		try {
			Object o = null;
			while ((o = commandReader.readObject()) != null) {
				Object[] cmd=(Object[])o;
				/* setClient: prepend the remote host address of the connected client */
				if (cmd[0].equals("setClient")) {
					Object[] addr=(Object[])cmd[1];
					Object[] newAddr=new Object[3];
					newAddr[0]=clientSocket.getInetAddress().getHostAddress();
					newAddr[1]=((Integer)addr[0]).intValue();
					newAddr[2]=(String)addr[1];
					cmd[1]=newAddr;
				}
				cmdDispatcher.dispatchCommand(cmd);
				if (cmd[0].equals("QUIT")) {
					break;
				}
			}

		} catch (Exception ex) {
			// Create artificial QUIT command when
			// connection is closed with exception
			Object[] quit=new Object[2];
			quit[0]="QUIT";
			quit[1]="EXCEPTION";
			cmdDispatcher.dispatchCommand(quit);
			System.err.println("Lost connection");
		} finally {
			closeAll();
		}
		System.out.println("Command listener terminates.");
		System.out.flush();
	}

	/**
	 * Closes the server socket, the client socket and the command reader. This
	 * method should only be used to tidy up the memory after an exception was
	 * thrown.
	 */
	public void closeAll() {
		if (commandReader != null) {
			try {
				commandReader.close();
			} catch (Exception e) {
			}
			commandReader = null;
		}
		if (clientSocket != null) {
			try {
				clientSocket.close();
			} catch (Exception e) {
			}
			clientSocket = null;
		}
		if (serverSocket != null) {
			try {
				serverSocket.close();
			} catch (Exception e) {
			}
			serverSocket = null;
		}
	}
}
