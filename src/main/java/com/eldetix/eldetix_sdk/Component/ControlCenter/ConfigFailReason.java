/*
 * Reasons a configuration write can fail, decoded from raw integers by ordinal.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * @Title: ConfigFailReason
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public enum ConfigFailReason {

    REASON_UNKNOWN,         //未知

    REASON_PARAM_NO_EXISTS,//参数不存在

    REASON_OUT_OF_RANGE,//参数超出允许范围

    REASON_READ_ONLY;//参数为只读



    public static ConfigFailReason convert(int value){
        ConfigFailReason reason = ConfigFailReason.REASON_UNKNOWN;
        for(ConfigFailReason type: ConfigFailReason.values()){
            // Matching on the ordinal maps 0 to 3 in declaration order; any other value, such as
            // 7, returns REASON_UNKNOWN, the same as 0.
            if(type.ordinal()==value){
                reason = type;
                break;
            }
        }
        return reason;
    }

}
