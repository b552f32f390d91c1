package com.soltera.perfectbodyscale.client;

/** Client-side copy of the Six Eyes passive mode flag. */
public final class SixEyesModeClientState {
    /**
     * This is volatile because it can be written from the network thread and read from the client
     * thread.
     */
    private static volatile boolean energyCostMode = false;

    private SixEyesModeClientState() {
    }

    public static boolean isEnergyCostMode() {
        return energyCostMode;
    }

    public static void set(boolean value) {
        energyCostMode = value;
    }
}
