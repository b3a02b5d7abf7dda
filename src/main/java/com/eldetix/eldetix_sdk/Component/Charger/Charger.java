/*
 * Holds the last known charger-box state and sends charge start and stop commands through the
 * MqttManager obtained from the HSSDKManager singleton. It reports state to a single registered
 * ChargerStateCallback. Outside code fills the fields through the setters and then calls onPost,
 * which posts a Runnable through ThreadManager.runInUIThread; that Runnable reads the fields and
 * passes them to onUpdate. The command methods only send a service code and do not change the
 * local fields, so the reported state moves only when the setters are called. onOperateReply
 * forwards command results in the same way.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * @Title: Charger
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public class Charger extends BaseComponent {

    private ConnStatus mConnectionStatus = ConnStatus.DISCONNECTED; /**与充电箱的连接状态*/

    private ChargeState mChargingStatus = ChargeState.CHARGE_STATUS_UNCHARGE; /**充电状态*/

    /**
     * This instance and the BatteryManager below are created once and returned by their getters,
     * so callers share and mutate the same objects.
     */
    private DroneSwitch mDroneSwitch = new DroneSwitch(); /**无人机电源开关控制*/

    private BatteryManager mBatteryManager = new BatteryManager(); /**电池管理*/

    private float chargingVoltage; /**充电箱电池输出电压*/

    private float chargingCurrent; /**充电箱电池输出电流*/

    private int chargingTotalTime; /**充电总时间(当前充电循环)*/

    private int chargingDuration; /**当前充电时长*/

    private ChargerStateCallback mChargerStateCallback = null; /**充电箱状态回调*/

    public void startCharging(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.CHARGE_START.getValue(), MqttManager.SERVICE_OP_EXECUTE);//启动充电箱充电
    }

    public void stopCharging(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.CHARGE_STOP.getValue(), MqttManager.SERVICE_OP_EXECUTE);//充电箱停止充电
    }

    /**
     * Only one callback is kept; a later call replaces it, and null stops further reports.
     */
    public void setStateCallback(ChargerStateCallback callback){
        mChargerStateCallback = callback;
    }

    public void onPost(){
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                // The check runs inside the Runnable, so a callback cleared after posting
                // suppresses the pending report.
                if (mChargerStateCallback != null) {
                    // The fields are read when the Runnable runs, not when onPost was called.
                    // Voltage and current are scaled to tenths and truncated, so 12.35 becomes
                    // 123.
                    mChargerStateCallback.onUpdate(mConnectionStatus, mChargingStatus, mBatteryManager.getBatteryDetectStatus(), mDroneSwitch.getDroneStatus(), (int)(chargingVoltage * 10.0F), (int)(chargingCurrent * 10.0F));
                }
            }
        });
    }

    public void onOperateReply(final ServiceCode code, final ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                if (mChargerStateCallback != null)
                    mChargerStateCallback.onOperateResult(code, result);
            }
        });
    }

    public ConnStatus getConnectionStatus() {
        return mConnectionStatus;
    }

    public void setConnectionStatus(ConnStatus mConnectionStatus) {
        this.mConnectionStatus = mConnectionStatus;
    }

    public ChargeState getChargingStatus() {
        return mChargingStatus;
    }

    public void setChargingStatus(ChargeState mChargingStatus) {
        this.mChargingStatus = mChargingStatus;
    }

    public DroneSwitch getDroneSwitch() {
        return mDroneSwitch;
    }

    public BatteryManager getBatteryManager() {
        return mBatteryManager;
    }

    public float getChargingVoltage() {
        return chargingVoltage;
    }

    public void setChargingVoltage(float chargingVoltage) {
        this.chargingVoltage = chargingVoltage;
    }

    public float getChargingCurrent() {
        return chargingCurrent;
    }

    public void setChargingCurrent(float chargingCurrent) {
        this.chargingCurrent = chargingCurrent;
    }

    public int getChargingTotalTime() {
        return chargingTotalTime;
    }

    public void setChargingTotalTime(int chargingTotalTime) {
        this.chargingTotalTime = chargingTotalTime;
    }

    public int getChargeRemainTime() {
        return this.chargingDuration;
    }

    //获取当前充电时长
    public int getChargeDuration() {
        return this.chargingDuration;
    }

    public int getChargingDuration() {
        return this.chargingDuration;
    }

    public void setChargingDuration(int chargingDuration) {
        this.chargingDuration = chargingDuration;
    }
}
