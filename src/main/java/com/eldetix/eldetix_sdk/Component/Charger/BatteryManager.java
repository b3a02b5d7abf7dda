/*
 * Plain holder for the battery presence state, temperature and remaining percentage. Outside code
 * writes these through the setters and reads them back through the getters, and the class does no
 * validation or conversion.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * @Title: BatteryManager
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public class BatteryManager {

    //电池是否存在
    private BatteryDetectState batteryDetectStatus = BatteryDetectState.BATTERY_DETECT_UNKNOWN;

    //电池温度
    private float BatteryTemperature;

    // 电池的剩余百分比
    private int percentRemaining;

    public BatteryDetectState getBatteryDetectStatus() {
        return batteryDetectStatus;
    }

    public void setBatteryDetectStatus(BatteryDetectState batteryDetectStatus) {
        this.batteryDetectStatus = batteryDetectStatus;
    }

    /**
     * @Title: getTemperature
     * @return:  float 电池温度
     */
    public  float getTemperature(){
        return BatteryTemperature;
    }


    /**
     * Returns the same field as getTemperature, so the two getters agree; until
     * setBatteryTemperature runs, the value is 0.0.
     */
    public  float getBatteryTemperature(){
        return BatteryTemperature;
    }

    public void setBatteryTemperature(float temperature){
        BatteryTemperature = temperature;
    }

    public int getPercentRemaining() {
        return percentRemaining;
    }

    /**
     * Stores the value with no range check, so a value outside 0 to 100 passes through unchanged.
     */
    public void setPercentRemaining(int percentRemaining) {
        this.percentRemaining = percentRemaining;
    }
}
