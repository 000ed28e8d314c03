/*
 * Lazily created singleton implementing Store, reached through a getInstance that locks on every
 * call.
 */
package com.calvonix.store;

public class DefaultStore implements Store {




	private static volatile DefaultStore instance;

	public static DefaultStore getInstance() {
		synchronized (DefaultStore.class) {
			if (instance == null) {
				instance = new DefaultStore();
			}
		}
		return instance;
	}


}
