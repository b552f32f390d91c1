/*
 * Holds one client-wide flag, volatile so a write on one thread is seen by reads on others.
 */
package com.soltera.perfectbodyscale.client;

public final class FistParryClientState {
	private static volatile boolean active = false;

	private FistParryClientState() {
	}

	public static boolean isActive() {
		return active;
	}

	public static void set(boolean value) {
		active = value;
	}
}
