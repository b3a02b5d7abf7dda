/*
 * Sends system, one-click and alert commands, and configuration reads and writes, through the
 * MqttManager from the HSSDKManager singleton. It relays incoming events to one registered
 * ControlCenterStateCallback. Outside code calls onThingPost and each reply method with values
 * already decoded, and each of them posts a Runnable through ThreadManager.runInUIThread that
 * checks the callback when it runs. onThingPost also records the event in a single shared Thing
 * that getThing exposes. The command methods return nothing and leave local state untouched.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * @Title: ControlCenter
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public class ControlCenter extends BaseComponent {

    /**
     * Single callback slot; setStateCallback replaces it, and null silences every relay.
     */
    private ControlCenterStateCallback mControlCenterStateCallback = null;


    /**
     * One Thing is reused for every event, so it holds the most recent one and earlier events are
     * overwritten.
     */
    private Thing mThing = new Thing();

    public void setStateCallback(ControlCenterStateCallback callback){
        mControlCenterStateCallback = callback;
    }

    public void onThingPost(final ThingLevel level, final int code, final int param){
        // Thing is updated synchronously before the Runnable is posted, so getThing reflects the
        // event even before the callback runs.
        mThing.setLevel(level);
        // The stored code is converted, so 1025 becomes
        // THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_SUCCESSFUL and an unlisted code becomes
        // THING_CODE_NOT_AVAILABLE. The callback below still gets the raw int.
        mThing.setCode(ThingCode.convert(code));
        // A new ThingParam wraps the raw param on each event.
        mThing.setParam(param);
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                // The check happens inside run, so clearing the callback after posting drops the
                // pending relay; the same holds for each reply method below.
                if (mControlCenterStateCallback != null){
                    mControlCenterStateCallback.onThingsPost(level,code);
                }

            }
        });
    }

    public void onOperateReply(final ServiceCode code, final ServiceResult result){
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                if (mControlCenterStateCallback != null){
                    mControlCenterStateCallback.onOperateResult(code,result);
                }

            }
        });
    }

    public void onGetConfigVersionInfoReply(int version, int paramNum){
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                if (mControlCenterStateCallback != null){
                    mControlCenterStateCallback.onGetConfigVersionInfo(version,paramNum);
                }

            }
        });
    }

    public void onGetConfigReply(final ServiceResult result, final ConfigParameter paramIndex, final int value){
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                if (mControlCenterStateCallback != null){
                    mControlCenterStateCallback.onGetConfig(result, paramIndex, value);
                }

            }
        });
    }

    public void onSetConfigReply(final ServiceResult result, final ConfigParameter paramIndex, final ConfigFailReason reason){
        ThreadManager.runInUIThread(new Runnable() {
            public void run() {
                if (mControlCenterStateCallback != null){
                    mControlCenterStateCallback.onSetConfig(result, paramIndex, reason);
                }

            }
        });
    }




    /**
     * @Title: resetSystem
     * @return: void 系统复位
     */
    public void resetSystem(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.SYSTEM_RESET.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: ShortcutReadyFlying
     * @return: void 一键飞行准备
     */
    @Deprecated
    public void ShortcutReadyFlying(){
        // Deprecated alias that sends exactly the same ONE_CLICK_FLIGHT_PREPARATION code as
        // OneClickFlightPreparation. The other Shortcut methods below pair with their OneClick
        // versions in the same way.
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_FLIGHT_PREPARATION.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void OneClickFlightPreparation(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_FLIGHT_PREPARATION.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: ShortcutReadyFlyingStop
     * @return: void 停止一键飞行准备
     */
    @Deprecated
    public void ShortcutReadyFlyingStop(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_FLIGHT_PREPARATION_STOP.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void OneClickFlightPreparationStop(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_FLIGHT_PREPARATION_STOP.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: ShortcutCharging
     * @return: void 一键充电
     */
    @Deprecated
    public void ShortcutCharging(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_CHARGING.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void OneClickCharging(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_CHARGING.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: ShortcutChargingStop
     * @return: void 终止一键充电
     */
    @Deprecated
    public void ShortcutChargingStop(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_CHARGING_STOP.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void OneClickChargingStop(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_CHARGING_STOP.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: ShortcutChargingEnforcedly
     * @return: void 一键强制充电
     */
    @Deprecated
    public void ShortcutChargingEnforcedly(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_CHARGING_ENFORCEDLY.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void OneClickChargingEnforcedly(){
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ONE_CLICK_CHARGING_ENFORCEDLY.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * @Title: sendAnAlert
     * @param alarm
     * @return: void 发送一条警告
     */
    public void sendAnAlert(ServiceCode alarm){
        // Only these four alarm codes are forwarded; any other ServiceCode, or null, is dropped
        // without a callback or an error.
        if(alarm == ServiceCode.ALARM_CANOPY_ERR_OPEN
                || alarm == ServiceCode.ALARM_UVA_TAKE_OFF_READY
                || alarm == ServiceCode.ALARM_UVA_TAKE_OFF
                || alarm == ServiceCode.ALARM_UVA_HOMEWARD_VOYAGE) {
            HSSDKManager.getInstance().getMqttManager().sendControlService(alarm.getValue(), MqttManager.SERVICE_OP_EXECUTE);
        }
    }


    /**
     * @Title: getConfigVersionInfo
     * @return: void 获取参数版本信息
     */
    public void getConfigVersionInfo(){
        // Version info is read as an ordinary parameter get for SERVICE_PARAM_VERSION, index 0.
        getConfigParameter(ConfigParameter.SERVICE_PARAM_VERSION);
    }

    /**
     * @Title: getConfigParameter
     * @return: void 获取参数信息
     */
    public void getConfigParameter(ConfigParameter paramIndex){
        // A null paramIndex throws NullPointerException here, before anything is sent; only the
        // integer index is transmitted.
        HSSDKManager.getInstance().getMqttManager().sendConfigParamGet(paramIndex.getValue());
    }

    /**
     * @Title: setConfigParameter
     * @return: void 设置参数信息
     */
    public void setConfigParameter(ConfigParameter paramIndex, int param){
        // Sends the index and the raw value with no range check here. Within this class, a result
        // is surfaced only through onSetConfigReply with a ConfigFailReason.
        HSSDKManager.getInstance().getMqttManager().sendConfigParamSet(paramIndex.getValue(),param);
    }


    /**
     * Returns the shared instance, not a copy, so its contents change on the next onThingPost.
     */
    public Thing getThing() {
        return mThing;
    }

}
