/*
 * Two trigger states whose ordinals 0 and 1 become bits in PositionBar's packed byte. convert maps
 * 1 to TRIGGER_YES and any other int to TRIGGER_NO.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

public enum BarLimitSwitchState {
    TRIGGER_NO,
    TRIGGER_YES;



    public static BarLimitSwitchState convert(int ord) {
        BarLimitSwitchState state = TRIGGER_NO;
        if (ord < BarLimitSwitchState.values().length && ord >= 0) {
            state = BarLimitSwitchState.values()[ord];
        }
        return state;
    }
}
