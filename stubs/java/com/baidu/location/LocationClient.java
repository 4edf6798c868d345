// Stand-in for Baidu Location SDK's LocationClient (com.baidu.location): a small replacement written
// from the app's calls. There is no positioning here: the fix comes from the system property
// stub.location, "latitude,longitude,adCode" (e.g. "22.54,113.93,440305"). start() and, while
// started, requestLocation() each deliver it once to the registered listeners on the main thread;
// stop() stops. With the property unset or malformed, no fix is delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        deliver();
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = fromSetting();
                if (!started || location == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation fromSetting() {
        String setting = System.getProperty("stub.location");
        String[] parts = setting == null ? new String[0] : setting.split(",");
        if (parts.length != 3) {
            return null;
        }
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()),
                    Double.parseDouble(parts[1].trim()), parts[2].trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
