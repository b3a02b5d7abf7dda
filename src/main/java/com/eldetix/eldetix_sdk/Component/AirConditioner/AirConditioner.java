/*
 * Holds the air conditioner's last known connection state, working mode and sensor readings in
 * plain fields, and sends mode commands. Setters store values with no checks. onPost then hands
 * only the connection state and working mode to the registered AirConditionerStateCallback through
 * ThreadManager.runInUIThread, and onOperateResult gets a service code and result the same way.
 * The ServiceCode overload of setAirConditionerWorkingMode sends a control service through
 * HSSDKManager's MqttManager and leaves the local working mode field unchanged; only the enum
 * overload writes that field.
 */
package com.eldetix.eldetix_sdk.Component.AirConditioner;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * 空调组件
 */
public class AirConditioner extends BaseComponent {

    /**
     * Stays null until setStateCallback is called; while it is null, onPost and onOperateReply
     * queue Runnables that do nothing.
     */
    private AirConditionerStateCallback mAirConditionerStateCallback = null;

    private ConnStatus mConnectionState = ConnStatus.DISCONNECTED;          //连接状态
    private AirConditionerWorkingMode mAirConditionerWorkingMode = AirConditionerWorkingMode.STANDBY_MODE;  //工作模式
    private float cabinTemperature;                                         //舱内温度
    private float ventTemperature;                                          //排气口温度
    private int waterloggingValue;                                          //积水值
    private int smokeValue;                                                 //烟雾值
    private int fan1SpeedPWM;                                               //风扇转速
    private int fan2SpeedPWM;                                               //风扇转速
    private int fan3SpeedPWM;                                               //风扇转速
    private byte replysStatus ;

    public AirConditioner()
    {

    }

    /**
     * 对外回调设置
     * @param airconditionerStateCallback
     */
    public void setStateCallback(AirConditionerStateCallback airconditionerStateCallback) {
        mAirConditionerStateCallback = airconditionerStateCallback;
    }

    /**
     * Fields are read inside run, so the callback sees the values current when the Runnable
     * executes, not when onPost was called. Temperatures, smoke, waterlogging and fan values are
     * not passed and must be read through the getters.
     */
    public void onPost() {

        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside run rather than before queuing, so a callback replaced or cleared
                // in between is the one that counts.
                if(mAirConditionerStateCallback != null)
                    mAirConditionerStateCallback.onUpdate(mConnectionState, mAirConditionerWorkingMode);
            }
        });
    }

    /**
     * 服务控制回调
     * @param code
     * @param result
     */
    public void onOperateReply(ServiceCode code, ServiceResult result) {
        // code and result are captured by the Runnable and passed through unchanged.
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if(mAirConditionerStateCallback != null)
                    mAirConditionerStateCallback.onOperateResult(code, result);
            }
        });
    }


    /**
     * 连接状态
     * @return
     */
    public ConnStatus getConnectionState() {
        return mConnectionState;
    }
    public void setConnectionState(ConnStatus mConnectionState) {
        this.mConnectionState = mConnectionState;
    }

    /**
     * 工作模式
     * @return
     */
    public AirConditionerWorkingMode getAirConditionerWorkingMode() {
        return mAirConditionerWorkingMode;
    }
    /**
     * Only updates the local field and sends nothing; the ServiceCode overload below is the one
     * that issues a command.
     */
    public void setAirConditionerWorkingMode(AirConditionerWorkingMode mAirConditionerWorkingMode) {
        this.mAirConditionerWorkingMode = mAirConditionerWorkingMode;
    }

    public float getCabinTemperature() {
        return cabinTemperature;
    }
    public void setCabinTemperature(float cabinTemperature) {
        this.cabinTemperature = cabinTemperature;
    }
    /**
     * Returns the same field as getVentTemperature.
     */
    public float getAirOutletTemperature() {
        return ventTemperature;
    }

    public float getVentTemperature() {
        return ventTemperature;
    }
    public void setVentTemperature(float ventTemperature) {
        this.ventTemperature = ventTemperature;
    }
    public int getRainValue(){
        return 0;
    }
    public int getWaterloggingValue() {
        return waterloggingValue;
    }
    public void setWaterloggingValue(int waterloggingValue) {
        this.waterloggingValue = waterloggingValue;
    }

    public int getSmokeValue() {
        return smokeValue;
    }
    public void setSmokeValue(int smokeValue) {
        this.smokeValue = smokeValue;
    }

    /**
     * Each fan value is an int stored as given, with no range check.
     */
    public int getFan1SpeedPWM() {
        return fan1SpeedPWM;
    }

    public void setFan1SpeedPWM(int fan1SpeedPWM) {
        this.fan1SpeedPWM = fan1SpeedPWM;
    }

    public int getFan2SpeedPWM() {
        return fan2SpeedPWM;
    }

    public void setFan2SpeedPWM(int fan2SpeedPWM) {
        this.fan2SpeedPWM = fan2SpeedPWM;
    }

    public int getFan3SpeedPWM() {
        return fan3SpeedPWM;
    }

    public void setFan3SpeedPWM(int fan3SpeedPWM) {
        this.fan3SpeedPWM = fan3SpeedPWM;
    }

    public byte getReplysStatus() {
        return replysStatus;
    }

    public void setReplysStatus(byte replysStatus) {
        this.replysStatus = replysStatus;
    }

    /**
     * 发送空调模式控制，仅接受空调模式服务码
     */
    public void setAirConditionerWorkingMode(ServiceCode service_id){
        // Accepts only the six AIR_CONDITION_MODE codes. Any other code returns without sending
        // and without notifying the callback, and so does null, since null differs from every
        // constant. For example AIR_CONDITION_MODE_VENTILATE passes and CANOPY_OPEN is dropped.
        if (service_id != ServiceCode.AIR_CONDITION_MODE_IDLE && service_id != ServiceCode.AIR_CONDITION_MODE_STRONGCOLD
                && service_id != ServiceCode.AIR_CONDITION_MODE_AUTOCOLD && service_id != ServiceCode.AIR_CONDITION_MODE_STRONGHEAT
                && service_id != ServiceCode.AIR_CONDITION_MODE_AUTOHEAT && service_id != ServiceCode.AIR_CONDITION_MODE_VENTILATE) {
            return;
        }
        // The mode is carried entirely by the service code, so the op is always execute.
        HSSDKManager.getInstance().getMqttManager().sendControlService(service_id.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

}
