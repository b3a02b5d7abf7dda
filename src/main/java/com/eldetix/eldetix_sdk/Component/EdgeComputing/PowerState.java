/*
 * Two power states. convert maps 1 to POWER_ON and every other int, including negative ones, to
 * POWER_OFF.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

public enum PowerState {

    POWER_OFF,
    POWER_ON;



    public static PowerState convert(int ord) {
        PowerState state = POWER_OFF;
        if (ord < PowerState.values().length && ord >= 0) {
            state = PowerState.values()[ord];
        }
        return state;
    }
}
