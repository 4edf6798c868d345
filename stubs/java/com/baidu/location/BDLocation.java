// Stand-in for Baidu Location SDK's BDLocation (com.baidu.location): a small replacement written from
// the app's calls. One location fix.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String adCode;

    BDLocation(double latitude, double longitude, String adCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.adCode = adCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The administrative division code of the place, e.g. "440305". */
    public String getAdCode() {
        return adCode;
    }
}
