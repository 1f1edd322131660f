/*
 * Stand-in for the Pgyer SDK's update manager (an update service): there is no update service
 * here, so nothing is registered and unregister() does nothing.
 */
package com.pgyersdk.update;

/**
 * Checks for new builds of the app.
 */
public class PgyUpdateManager {

    private PgyUpdateManager() {
    }

    /**
     * Drops the update check of the current screen. Nothing is registered here.
     */
    public static void unregister() {
    }
}
