package de.kl.vis.lib.remoteControl;

/**
 * Host and port of a command listener.
 * 
 */
public class AddressContainer {
	private String host = null;

	private int port = 0;

	public AddressContainer(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
