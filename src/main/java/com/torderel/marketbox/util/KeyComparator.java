/*
 * Orders Map entries by their String keys in natural order and returns only -1, 0 or 1.
 * SignUtils.sortEntries uses it to sort parameters.
 */
package com.torderel.marketbox.util;

import java.util.Comparator;
import java.util.Map;

final class KeyComparator implements Comparator<Object> {

	@SuppressWarnings("unchecked")
	@Override
	public int compare(Object lhs, Object rhs) {

		// An argument that is not a Map.Entry throws ClassCastException here.
		return compareKeys((Map.Entry<String, Object>) lhs,
				(Map.Entry<String, Object>) rhs);

	}

	public int compareKeys(Map.Entry<String, Object> m1,
			Map.Entry<String, Object> m2) {

		int compare = 0;

		compare = m1.getKey().compareTo(m2.getKey());

		if (compare == 0) {
			return compare;
		}

		if (compare > 0) {
			return 1;
		}
		return -1;
	}
	
	
}
