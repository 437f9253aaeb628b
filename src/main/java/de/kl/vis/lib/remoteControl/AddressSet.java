/*
 * Keeps address entries in insertion order in a list and hands out an iterator that walks them by
 * position through get and size.
 */
package de.kl.vis.lib.remoteControl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class for managing a set of address entries.
 * 
 */
public class AddressSet implements Iterable<AddressContainer> {
	private ArrayList<AddressContainer> addresses = new ArrayList<AddressContainer>();

	public AddressSet() {
	}

	public void add(AddressContainer address) {
		addresses.add(address);
	}

	public AddressContainer get(int position) {
		return addresses.get(position);
	}

	public int size() {
		return addresses.size();
	}

	@Override
	public Iterator<AddressContainer> iterator() {
		// Each call makes a new iterator that starts at position zero.
		return new AddressSetIterator(this);
	}

}
