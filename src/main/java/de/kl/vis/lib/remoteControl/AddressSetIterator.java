/*
 * Walks an address set by index, asking the set for its size and each entry in turn, so entries
 * added during iteration are also visited.
 */
package de.kl.vis.lib.remoteControl;

import java.util.Iterator;

/**
 * Helper class for iterating over the entries of an address set.
 * 
 */
public class AddressSetIterator implements Iterator<AddressContainer> {
	AddressSet addresses = null;
	int current = 0;

	AddressSetIterator(AddressSet addresses) {
		this.addresses = addresses;
	}

	@Override
	public boolean hasNext() {
		if (addresses != null)
			return current < addresses.size();
		return false;
	}

	@Override
	public AddressContainer next() {
		AddressContainer result = null;
		// With no set, next returns null and the position stays put; past the end, the list lookup
		// throws IndexOutOfBoundsException.
		if (addresses != null) {
			result = addresses.get(current);
			current++;
		}
		return result;
	}

	@Override
	public void remove() {

	}

}
