/*
 * Event codes with explicit integer values; convert looks up a raw code by linear search.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * @Title: ThingCode
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public enum  ThingCode {

    /**
     * Sentinel that convert returns for any unlisted code, so -1 and unknown codes look the same.
     */
    THING_CODE_NOT_AVAILABLE(-1), //未解析

    THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_SUCCESSFUL(1025), //一键飞行准备成功

    THING_CODE_ONE_CLICK_CHARGING_SUCCESSFUL(1026), //一键充电成功

    THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_FAILED(1125), //一键飞行准备失败

    THING_CODE_ONE_CLICK_CHARGING_FAILED(1126), //一键充电失败

    ;

    private int value;
    ThingCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static ThingCode convert(int value){
        // For example, 1126 yields THING_CODE_ONE_CLICK_CHARGING_FAILED, while 1027 yields
        // THING_CODE_NOT_AVAILABLE.
        ThingCode code = ThingCode.THING_CODE_NOT_AVAILABLE;

        for(ThingCode type: ThingCode.values()){
            if(type.getValue()==value){
                code = type;
                break;
            }
        }
        return code;
    }
}
