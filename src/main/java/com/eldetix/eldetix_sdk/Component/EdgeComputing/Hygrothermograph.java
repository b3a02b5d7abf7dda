/*
 * Plain mutable holder for one temperature and humidity meter's connection status and readings,
 * with no checks or conversions; HSSDKManager.readHygrothermograph fills all three fields from a
 * post, and the canopy's Thermohygrograph inherits it unchanged.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * 温湿度计: starts DISCONNECTED with temperature and humidity 0 until setters are called.
 */
public class Hygrothermograph {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float temperature;
    private float humidity;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }
    /**
     * A null status is stored and returned as is.
     */
    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public float getTemperature() {
        return temperature;
    }
    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getHumidity() {
        return humidity;
    }
    public void setHumidity(float humidity) {
        this.humidity = humidity;
    }
}
