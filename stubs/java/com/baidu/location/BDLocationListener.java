/*
 * Stand-in for Baidu's location SDK (a device): the listener a LocationClient hands each fix to.
 */
package com.baidu.location;

/**
 * Receives the fixes of a {@link LocationClient} it is registered with, on the main thread.
 */
public interface BDLocationListener {

    /**
     * Called with each fix or error outcome.
     */
    void onReceiveLocation(BDLocation bdLocation);
}
