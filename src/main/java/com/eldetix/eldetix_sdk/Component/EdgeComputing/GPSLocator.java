/*
 * Holds a GPS connection status and location fields set from outside. Each setter stores its
 * argument unchanged, and nothing converts or checks the values.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

public class GPSLocator {

    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    /**
     * The int fields start at 0, so a fresh locator reads 0 for mode, hemisphere flags and
     * coordinates while its status is DISCONNECTED.
     */
    private int LocateMode;
    private int EastOrWest;
    private int longitude;
    private int SouthOrNorth;
    private int latitude;

    /**
     * Returns the same field as getConnStatus, so the two getters always agree.
     */
    public ConnStatus getGPSConnState() {
        return mConnStatus;
    }

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus connStatus) {
        this.mConnStatus = connStatus;
    }

    public int getLocateMode() {
        return LocateMode;
    }

    public void setLocateMode(int locateMode) {
        LocateMode = locateMode;
    }

    public int getEastOrWest() {
        return EastOrWest;
    }

    public void setEastOrWest(int eastOrWest) {
        EastOrWest = eastOrWest;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public int getSouthOrNorth() {
        return SouthOrNorth;
    }

    public void setSouthOrNorth(int southOrNorth) {
        SouthOrNorth = southOrNorth;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }
}
