/*
 * Stand-in for Baidu's location SDK (a device): the client that starts a fix. There is no
 * positioning here; each start() delivers one fix read from Java system properties
 * (baidu.location.type, .city, .province, .country, .latitude, .longitude), defaulting to a
 * network fix in 宁波市, 浙江省, 中国 at 29.874, 121.550.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers fixes to its registered listeners on the main thread.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            // A listener may stop the client; the fix still reaches every listener.
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    /**
     * @param context the caller's context; the stand-in needs nothing from it
     */
    public LocationClient(Context context) {
    }

    /**
     * Adds a listener that receives every later fix.
     */
    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Starts the client: one fix is posted to the main looper for every registered listener.
     */
    public void start() {
        handler.post(deliver);
    }

    /**
     * Stops the client; a fix not yet delivered is dropped.
     */
    public void stop() {
        handler.removeCallbacks(deliver);
    }

    private static BDLocation readLocation() {
        return new BDLocation(
                Integer.parseInt(System.getProperty("baidu.location.type", "161")),
                System.getProperty("baidu.location.city", "宁波市"),
                System.getProperty("baidu.location.province", "浙江省"),
                System.getProperty("baidu.location.country", "中国"),
                Double.parseDouble(System.getProperty("baidu.location.latitude", "29.874")),
                Double.parseDouble(System.getProperty("baidu.location.longitude", "121.550")));
    }
}
