/*
 * Stores a connection status and its own Android and NVIDIA power states, which start as
 * DISCONNECTED and POWER_OFF and are replaced only through the setters. These states are kept
 * apart from the power fields of EdgeComputing, and nothing here copies one into the other.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

public class PowerSupplyController {

    private ConnStatus mConnStatus = ConnStatus.DISCONNECTED;
    private PowerState mAndroidPowerState = PowerState.POWER_OFF;
    private PowerState mNVIDIAPowerState = PowerState.POWER_OFF;

    public ConnStatus getConnStatus() {
        return mConnStatus;
    }

    public void setConnStatus(ConnStatus connStatus) {
        this.mConnStatus = connStatus;
    }

    public PowerState getAndroidPowerState() {
        return mAndroidPowerState;
    }

    public void setAndroidPowerState(PowerState androidPowerState) {
        this.mAndroidPowerState = androidPowerState;
    }

    public PowerState getNVIDIAPowerState() {
        return mNVIDIAPowerState;
    }

    public void setNVIDIAPowerState(PowerState NVIDIAPowerState) {
        this.mNVIDIAPowerState = NVIDIAPowerState;
    }
}
