/*
 * Holds a wind sensor's connection state, which starts as DISCONNECTED, and its wind speed, which
 * starts at 0, with no checks on set values.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

public class Anemograph {
    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float windSpeed;
    /**
     * Returns the same field as getConnStatus.
     */
    public ConnStatus getAnemographConnState() {
        return mConnStatus;
    }

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }
    public void setConnStatus(ConnStatus status) {
        this.mConnStatus = status;
    }

    public float getWindSpeed() {
        return windSpeed;
    }
    public void setWindSpeed(float windSpeed) {
        this.windSpeed = windSpeed;
    }
}
