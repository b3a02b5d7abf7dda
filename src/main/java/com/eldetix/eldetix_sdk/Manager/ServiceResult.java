/*
 * Command outcomes numbered by declaration order, 0 to 3; convert maps by ordinal, so 2 gives
 * SUCCESS.
 */
package com.eldetix.eldetix_sdk.Manager;

public enum ServiceResult {

    ACCEPTED,
    REJECTED,
    SUCCESS,
    FAIL,

    ;

    /**
     * Any value outside 0–3 returns null rather than a default.
     */
    public static ServiceResult convert(int value) {
        for (ServiceResult t : values()) {
            if (t.ordinal() == value) {
                return t;
            }
        }
        return null;
    }
}
