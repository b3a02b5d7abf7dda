/*
 * Holds a solar panel's connection status, voltage and current as mutable fields, starting
 * DISCONNECTED with both readings at zero; HSSDKManager.readEdgeComputing sets all three from the
 * solarPanel object nested in each edge computing post.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * 太阳能板: voltage and current are stored as reported.
 */
public class SolarPanel {

    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float mVoltage;
    private float mCurrent;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus connStatus) {
        this.mConnStatus = connStatus;
    }

    public float getVoltage() {
        return mVoltage;
    }

    public void setVoltage(float voltage) {
        this.mVoltage = voltage;
    }

    public float getCurrent() {
        return mCurrent;
    }

    public void setCurrent(float current) {
        this.mCurrent = current;
    }
}
