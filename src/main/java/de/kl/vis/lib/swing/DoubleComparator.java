/*
 * Orders Double values ascending, returning exactly 1, 0 or -1.
 */
package de.kl.vis.lib.swing;

import java.util.Comparator;

public class DoubleComparator implements Comparator<Double> {

	public DoubleComparator() {
	}

	/**
	 * Null arguments throw NullPointerException on unboxing.
	 */
	public int compare(Double a, Double b) {
		if (a > b) {
			return 1;
		} else if (a.doubleValue() == b.doubleValue()) {
			return 0;
		} else {
			return -1;
		}
	}

}
