/*
 * Enum of battery presence states, with a converter that maps a raw integer to a constant by its
 * position.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * @Title: BatteryDetectState
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public enum  BatteryDetectState {

    //未知
    BATTERY_DETECT_UNKNOWN,

    //已检测到电池
    BATTERY_DETECT_YES,

    //未检测到电池
    BATTERY_DETECT_NO;

    public static BatteryDetectState convert(int state){
        BatteryDetectState detectState = BATTERY_DETECT_UNKNOWN;

        // The bounds check keeps the values() indexing in range. 0 is unknown, 1 is detected and 2
        // is not detected; any other input, such as 3 or -1, stays unknown.
        if(state < BatteryDetectState.values().length && state >= 0) {
            detectState = BatteryDetectState.values()[state];
        }

        return detectState;
    }


}
