/*
 * Groups a station connection status, a wind direction, and its own Anemograph, RainGauge and
 * Hygrothermograph, which are created with the station and updated in place through the getters.
 * environmentalCheck combines the station and sensor states into one status byte.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.Canopy.Anemograph;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

public class MeteorologicalStation {

    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private float mWindDirection;
    /**
     * A separate instance from the Hygrothermograph that EdgeComputing holds, so writing to one
     * does not change the other.
     */
    private Hygrothermograph mHygrothermograph = new Hygrothermograph();
    private Anemograph mAnemograph = new Anemograph();
    private RainGauge mRainGauge = new RainGauge();

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus connStatus) {
        this.mConnStatus = connStatus;
    }

    public float getWindDirection() {
        return mWindDirection;
    }

    public void setWindDirection(float windDirection) {
        this.mWindDirection = windDirection;
    }

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public Anemograph getAnemograph() {
        return mAnemograph;
    }

    public RainGauge getRainGauge() {
        return mRainGauge;
    }

    // Bits: station connected, anemograph connected, wind above 8, rain gauge connected,
    // raining, hygrothermograph connected
    public byte environmentalCheck() {
        // Every other bit depends on the station bit: while the station is not CONNECTED the
        // result is 0, whatever the sensors hold. Example: station and anemograph connected with
        // wind speed 9.5, rain gauge not connected and hygrothermograph connected gives 1+2+4+32 =
        // 39.
        byte errorCheckFlag = 0;
        if (mConnStatus == ConnStatus.CONNECTED) {
            errorCheckFlag |= 0b00000001;
            if (mAnemograph.getConnStatus() == ConnStatus.CONNECTED) {
                errorCheckFlag |= 0b00000010;
                // The comparison is strict, so a wind speed of exactly 8.0 leaves this bit clear.
                if (mAnemograph.getWindSpeed() > 8.0f) {
                    errorCheckFlag |= 0b00000100;
                }
            }
            if (mRainGauge.getConnStatus() == ConnStatus.CONNECTED) {
                errorCheckFlag |= 0b00001000;
                if (mRainGauge.isRaining()) {
                    errorCheckFlag |= 0b00010000;
                }
            }
            if (mHygrothermograph.getConnStatus() == ConnStatus.CONNECTED) {
                errorCheckFlag |= 0b00100000;
            }
        }
        // Bits 6 and 7 are never set, so the returned byte is never negative.
        return errorCheckFlag;
    }
}
