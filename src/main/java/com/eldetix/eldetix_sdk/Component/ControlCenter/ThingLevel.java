/*
 * Event severity levels numbered 1 to 3, with convert decoding a raw level.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * @Title: ThingLevel
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public enum ThingLevel {
    THING_LEVEL_INFORMATION(1),//通知，不影响系统运行
    THING_LEVEL_WARNING(2),//告警，影响系统运行
    THING_LEVEL_FAULT(3);//故障

    private int value;

    ThingLevel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
    public static ThingLevel convert(int value){
        // Unknown inputs such as 0 or 4 fall back to THING_LEVEL_INFORMATION, so they are reported
        // as the mildest level instead of being rejected.
        ThingLevel level = ThingLevel.THING_LEVEL_INFORMATION;

        for(ThingLevel type: ThingLevel.values()){
            if(type.getValue()==value){
                level = type;
                break;
            }
        }
        return level;
    }
}
