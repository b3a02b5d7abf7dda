/*
 * Position bar states, numbered by declaration order; convert maps an incoming integer to a state
 * by ordinal, so reordering the constants changes what each number means.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

public enum PositionBarState {

    POSITION_BAR_STATUS_UNKNOWN,                // 未知
    POSITION_BAR_STATUS_UNLOCKED,               // 已打开
    POSITION_BAR_STATUS_LOCKED,                 // 已锁上
    POSITION_BAR_STATUS_FIRST_SET_LOCKING,      // 第一组锁打开
    POSITION_BAR_STATUS_SECOND_SET_LOCKING,     // 第二组锁打开
    POSITION_BAR_STATUS_UNLOCKING,              // 打开中
    POSITION_BAR_STATUS_FAULT,                  // 故障

    ;

    /**
     * Any unmatched value, such as -1 or 7, yields UNKNOWN, the same result as 0; for example, 3
     * yields FIRST_SET_LOCKING.
     */
    public static PositionBarState convert(int value) {
        PositionBarState state = POSITION_BAR_STATUS_UNKNOWN;
        for (PositionBarState t : values()) {
            if (t.ordinal() == value) {
                state = t;
                break;
            }
        }
        return state;
    }
}
