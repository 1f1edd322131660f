/*
 * Stand-in for Baidu's location SDK (a device): one location fix with its outcome type, place
 * names and coordinates.
 */
package com.baidu.location;

/**
 * One location result. {@link #getLocType()} tells a fix (GPS, network, offline) from an error.
 */
public class BDLocation {
    /** A fix from GPS. */
    public static final int TypeGpsLocation = 61;
    /** No fix: the location criteria could not be met. */
    public static final int TypeCriteriaException = 62;
    /** No fix: the network failed. */
    public static final int TypeNetWorkException = 63;
    /** A fix from the offline database. */
    public static final int TypeOffLineLocation = 66;
    /** A fix from the network. */
    public static final int TypeNetWorkLocation = 161;
    /** No fix: the location server failed. */
    public static final int TypeServerError = 167;

    private final int locType;
    private final String city;
    private final String province;
    private final String country;
    private final double latitude;
    private final double longitude;

    BDLocation(int locType, String city, String province, String country, double latitude,
               double longitude) {
        this.locType = locType;
        this.city = city;
        this.province = province;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * @return one of the Type* constants
     */
    public int getLocType() {
        return locType;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getCountry() {
        return country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
