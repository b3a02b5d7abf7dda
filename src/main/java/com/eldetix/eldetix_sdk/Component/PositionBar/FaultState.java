/*
 * Normal and fault states whose ordinals 0 and 1 feed PositionBar's bit sets. convert returns
 * STATUS_NORMAL for any int other than 1.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

public enum FaultState {
    STATUS_NORMAL,
    STATUS_FAULT;



    public static FaultState convert(int ord) {
        FaultState state = STATUS_NORMAL;
        if (ord < FaultState.values().length && ord >= 0) {
            state = FaultState.values()[ord];
        }
        return state;
    }
}
