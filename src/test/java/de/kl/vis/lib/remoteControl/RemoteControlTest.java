/*
 * Runs a CommandListener on a free local port whose dispatcher queues each received command, and
 * checks through a Commander what reaches it: commands in order, a setClient command with the
 * sender's address put first, and a QUIT that ends the listener thread. A lost connection and a
 * command holding a disallowed class both arrive as QUIT with EXCEPTION and end the thread.
 */
package de.kl.vis.lib.remoteControl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RemoteControlTest {

	private final BlockingQueue<Object[]> dispatched = new LinkedBlockingQueue<Object[]>();

	/**
	 * Binds port 0 to get a free port and releases it at once; another process could take it
	 * before the listener binds.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private CommandListener listen(int port) throws Exception {
		CommandListener listener = new CommandListener(port, command -> dispatched.add(command));
		listener.start();
		return listener;
	}

	private Object[] next() throws InterruptedException {
		// Returns null after ten seconds without a command, which then fails the array comparison.
		return dispatched.poll(10, TimeUnit.SECONDS);
	}

	@Test
	public void commandsReachTheDispatcherInOrderUntilQuit() throws Exception {
		int port = freePort();
		CommandListener listener = listen(port);
		Commander commander = new Commander(new AddressContainer("localhost", port));
		String host = InetAddress.getByName("localhost").getHostAddress();
		assertEquals(host, commander.getHost());

		commander.executeCommand(new Object[] { "first", 1 });
		commander.executeCommand(new Object[] { "setClient", new Object[] { 4711, "viewer" } });
		commander.executeCommand(new Object[] { "QUIT" });
		assertArrayEquals(new Object[] { "first", 1 }, next());
		// The listener inserts the resolved sender address before the setClient arguments.
		assertArrayEquals(new Object[] { "setClient", new Object[] { host, 4711, "viewer" } }, next());
		assertArrayEquals(new Object[] { "QUIT" }, next());

		listener.join(10000);
		assertFalse(listener.isAlive());
		// Binding the port again succeeds only if the ended listener has released it.
		new ServerSocket(port).close();
		commander.closeAll();
	}

	@Test
	public void aClientLostWithoutQuitIsDispatchedAsQuitException() throws Exception {
		int port = freePort();
		CommandListener listener = listen(port);
		// Closes without sending QUIT.
		new Commander(new AddressContainer("localhost", port)).closeAll();
		assertArrayEquals(new Object[] { "QUIT", "EXCEPTION" }, next());
		listener.join(10000);
		assertFalse(listener.isAlive());
	}

	@Test
	public void aCommandHoldingAClassOutsideJavaLangEndsTheConnection() throws Exception {
		int port = freePort();
		CommandListener listener = listen(port);
		Commander commander = new Commander(new AddressContainer("localhost", port));
		commander.executeCommand(new Object[] { "zoom", 2.5, true, new int[] { 1, 2 } });
		try {
			// The listener may close the connection while this command is still being written, so
			// an IOException here is expected.
			commander.executeCommand(new Object[] { "open", new Date(0) });
		} catch (IOException closedByTheListenerWhileWriting) {
		}
		// The command before the Date still arrives intact, with its int array.
		assertArrayEquals(new Object[] { "zoom", 2.5, true, new int[] { 1, 2 } }, next());
		assertArrayEquals(new Object[] { "QUIT", "EXCEPTION" }, next());
		listener.join(10000);
		assertFalse(listener.isAlive());
		commander.closeAll();
	}

	@Test
	public void takenOrClosedPortsThrow() throws Exception {
		try (ServerSocket taken = new ServerSocket(0)) {
			try {
				// The constructor already binds, so a taken port throws there rather than in
				// start.
				new CommandListener(taken.getLocalPort(), command -> dispatched.add(command));
				throw new AssertionError("listener on a taken port");
			} catch (CommandListenerException expected) {
			}
		}
		try {
			// With nothing listening on the free port, the constructor fails to connect.
			new Commander(new AddressContainer("localhost", freePort()));
			throw new AssertionError("commander without listener");
		} catch (CommanderException expected) {
		}
	}

	@Test
	public void addressSetIteratesInOrder() {
		AddressSet set = new AddressSet();
		AddressContainer first = new AddressContainer("localhost", 1), second = new AddressContainer("localhost", 2);
		set.add(first);
		set.add(second);
		List<AddressContainer> iterated = new ArrayList<AddressContainer>();
		for (AddressContainer address : set)
			iterated.add(address);
		assertEquals(2, iterated.size());
		assertSame(first, iterated.get(0));
		assertSame(second, iterated.get(1));
	}
}
