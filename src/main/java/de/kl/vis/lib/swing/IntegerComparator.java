/*
 * Orders Integer values ascending by their int values, returning exactly 1, 0 or -1; null
 * arguments throw NullPointerException on unboxing.
 */
package de.kl.vis.lib.swing;

import java.util.Comparator;

public class IntegerComparator implements Comparator<Integer> {

	public IntegerComparator() {
	}

	public int compare(Integer a, Integer b) {
		if (a.intValue() > b.intValue()) {
			return 1;
		} else if (a.intValue() == b.intValue()) {
			return 0;
		} else {
			return -1;
		}
	}

}
