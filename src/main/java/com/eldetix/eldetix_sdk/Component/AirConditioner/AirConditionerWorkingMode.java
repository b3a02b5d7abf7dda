/*
 * Lists the air conditioner working modes and maps an int to one of them by ordinal, with
 * STANDBY_MODE as the fallback.
 */
package com.eldetix.eldetix_sdk.Component.AirConditioner;

public enum AirConditionerWorkingMode {
    STANDBY_MODE,                           //待机
    STRONG_COOLING_MODE,                    //强力制冷
    FAN_COOLING_MODE,                       //通风制冷
    CONSTANT_TEMPERATURE_MODE,              //恒温
    POWER_SAVING_CONSTANT_TEMPERATURE_MODE; //节能恒温


    /**
     * Scans values() for a matching ordinal: convert(2) gives FAN_COOLING_MODE, while convert(5)
     * or convert(-1) gives STANDBY_MODE. Reordering the constants changes this mapping.
     */
    public static AirConditionerWorkingMode convert(int ordinal)
    {
        AirConditionerWorkingMode mode = STANDBY_MODE;
        for(AirConditionerWorkingMode tmp : values())
        {
            if(tmp.ordinal() == ordinal)
            {
                mode = tmp;
                break;
            }
        }
        return mode;
    }
}
