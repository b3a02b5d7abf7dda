/*
 * Charge states carry explicit integer codes, and convert turns a raw code back into a constant by
 * linear search.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * @Title: ChargeState
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public enum ChargeState {

    CHARGE_STATUS_UNCHARGE(0),

    CHARGE_STATUS_CHARGE_INIT(1),

    CHARGE_STATUS_POWER_OFF_CHARGE(2),

    CHARGE_STATUS_POWER_ON_CHARGE(3),

    CHARGE_STATUS_COMPLETE(4),

    CHARGE_STATUS_COOLING(5),

    CHARGE_STATUS_FAULT(8);

    private int value;

    ChargeState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    /**
     * Any code without a constant, such as 6 or 99, returns CHARGE_STATUS_UNCHARGE, which looks
     * the same as a real 0. The first match wins, so a duplicated code would hide the later
     * constant.
     */
    public static ChargeState convert(int value){
        ChargeState chargeState = ChargeState.CHARGE_STATUS_UNCHARGE;

        for(ChargeState type: ChargeState.values()){
            if(type.getValue()==value){
                chargeState = type;
                break;
            }
        }

        return chargeState;
    }

}
