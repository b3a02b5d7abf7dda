/*
 * Keeps the latest rainfall reading and a 60-slot history. isRaining reports whether the newest
 * reading in that window is above the oldest.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

import java.util.Arrays;

public class RainGauge {

    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float mRainfall;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus connStatus) {
        this.mConnStatus = connStatus;
    }

    public float getRainfall() {
        return mRainfall;
    }

    /**
     * Holds 0 in every slot until the first setRainfall, which fills all 60 slots, so isRaining
     * stays false until a higher reading arrives. Example: 2.0 then 2.5 gives true, and it turns
     * false again after 60 readings of 2.5.
     */
    private float[] rainfalls = new float[60];
    private boolean initFlag = true;

    public void setRainfall(float rainfall) {
        this.mRainfall = rainfall;


        if (initFlag) {
            Arrays.fill(rainfalls, rainfall);
            initFlag = false;
        } else {
            System.arraycopy(rainfalls, 1, rainfalls, 0, rainfalls.length - 1);
            rainfalls[rainfalls.length - 1] = rainfall;
        }
    }

    public boolean isRaining() {
        return rainfalls[rainfalls.length - 1] - rainfalls[0] > 0.0f;
    }
}
