/*
 * Tracks the drone power switch state reported from outside, and sends power-on and power-off
 * commands through the MqttManager from the HSSDKManager singleton.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;

/**
 * @Title: DroneSwitch
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public class DroneSwitch {

    private DroneSwitchState mDroneStatus = DroneSwitchState.DRONE_STATUS_UNKNOWN; /**无人机电源状态*/


    /**
     * @Title: getDroneState
     * @return: 获取无人机电源状态
     */
    public DroneSwitchState getDroneState() {
        return mDroneStatus;
    }

    /**
     * Returns the same field as getDroneState; Charger.onPost reads the state through this getter.
     */
    public DroneSwitchState getDroneStatus() {
        return mDroneStatus;
    }
    public void setDroneStatus(DroneSwitchState status){
        this.mDroneStatus = status;
    }


    /**
     * @Title: turnDroneON
     * @return: void 无人机上电
     */
    public void turnDroneON(){
        // Only sends BATTERY_TURN_ON; mDroneStatus stays as it was until setDroneStatus is called
        // with a new state.
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.BATTERY_TURN_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: turnDroneOFF
     * @return: void 无人机断电
     */
    public void turnDroneOFF(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.BATTERY_TURN_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

}
