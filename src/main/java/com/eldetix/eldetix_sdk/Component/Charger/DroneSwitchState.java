/*
 * Drone power states, with a converter that maps a raw integer to a constant by its position.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * @Title: DroneSwitchState
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public enum DroneSwitchState {

    /** 未知 */
    DRONE_STATUS_UNKNOWN,

    /** 飞控上电状态 */
    DRONE_STATUS_POWER_ON,

    /** 飞控断电状态 */
    DRONE_STATUS_POWER_OFF;




    public static DroneSwitchState convert(int state){
        DroneSwitchState switchState = DRONE_STATUS_UNKNOWN;
        // The index check guards the values() lookup. 0 is unknown, 1 is powered on and 2 is
        // powered off; any other input, such as -1 or 3, yields DRONE_STATUS_UNKNOWN.
        if(state < DroneSwitchState.values().length && state >= 0) {
            switchState = DroneSwitchState.values()[state];
        }

        return switchState;
    }

}
