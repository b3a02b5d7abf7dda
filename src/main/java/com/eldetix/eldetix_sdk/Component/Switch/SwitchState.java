/*
 * Two-state power value mapped from raw integers by ordinal.
 */
package com.eldetix.eldetix_sdk.Component.Switch;

public enum SwitchState {
    SWITCH_OFF, SWITCH_ON;

    public static SwitchState convert(int value) {
        return value < values().length && value >= 0 ? values()[value] : SWITCH_OFF;
    }
}
