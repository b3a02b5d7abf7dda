/*
 * Holds the canopy's GPS connection state, positioning mode, east/west and south/north values, and
 * integer longitude and latitude. Each value is stored as given, with no conversion or checks.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * 舱盖GPS信息模块
 */
public class CanopyLocator {
    /**
     * Set to DISCONNECTED in the constructor; the int fields start at 0.
     */
    private ConnStatus GPSConnState;        //GPS的连接状态
    private int LocateMode;                 //GPS定位模式
    private int EastOrWest;                 //东西
    /**
     * Stored as an int apart from EastOrWest and SouthOrNorth; no setter links or checks these
     * values against each other.
     */
    private int longitude;                  //经度
    private int SouthOrNorth;               //南北
    private int latitude;                   //纬度

    public CanopyLocator() {
        GPSConnState = ConnStatus.DISCONNECTED;
    }

    public ConnStatus getGPSConnState() {
        return GPSConnState;
    }
    public void setGPSConnState(ConnStatus GPSConnState) {
        this.GPSConnState = GPSConnState;
    }
    public int getLocateMode() {
        return LocateMode;
    }
    /**
     * LocateMode is a raw int; no set of allowed values is enforced.
     */
    public void setLocateMode(int locateMode) {
        this.LocateMode = locateMode;
    }
    public int getEastOrWest() {
        return EastOrWest;
    }
    public void setEastOrWest(int eastOrWest) {
        this.EastOrWest = eastOrWest;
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
        this.SouthOrNorth = southOrNorth;
    }
    public int getLatitude() {
        return latitude;
    }
    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }
}
