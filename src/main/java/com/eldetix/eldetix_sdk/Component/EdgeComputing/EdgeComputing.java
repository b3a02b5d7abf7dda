/*
 * Holds the last reported state of an edge unit: its Android and NVIDIA power states, a cloud
 * connection status, and an alarm code and parameter. It also holds GPSLocator, Hygrothermograph,
 * SolarPanel, PowerSupplyController and MeteorologicalStation objects, which are created with the
 * object and exposed by getters only, so callers update them in place. The turn-on and turn-off
 * methods publish a service code over MQTT through the HSSDKManager singleton and leave the fields
 * alone, while the setters store whatever is reported back. onPost and onOperateReply pass work to
 * ThreadManager.runInUIThread, which invokes the registered EdgeStateCallback if one is set.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

public class EdgeComputing extends BaseComponent {

    /**
     * Starts as POWER_OFF and changes only through setAndroidPowerState. It is separate from the
     * state of the same name in mPowerSupplyController, and nothing here keeps the two in step.
     */
    private PowerState mAndroidPowerState = PowerState.POWER_OFF;
    private PowerState mNVIDIAPowerState = PowerState.POWER_OFF;
    private GPSLocator mGPSLocator = new GPSLocator();
    private Hygrothermograph mHygrothermograph = new Hygrothermograph();
    private SolarPanel mSolarPanel = new SolarPanel();
    private ConnStatus mAliCloudConnStatus = ConnStatus.DISCONNECTED;
    private PowerSupplyController mPowerSupplyController = new PowerSupplyController();
    private MeteorologicalStation mMeteorologicalStation = new MeteorologicalStation();
    /**
     * Both alarm fields start at -1 and are replaced only through their setters. Nothing here
     * checks or interprets the values.
     */
    private int CSAlarmCode = -1;
    private int CSAlarmParam = -1;

    /**
     * Null until setStateCallback is called. Each posting Runnable checks it again when it runs,
     * so clearing it after a post but before that post runs drops the delivery.
     */
    private EdgeStateCallback mEdgeStateCallback = null;

    /**
     * Replaces any earlier callback. Passing null stops further deliveries, including posts
     * already queued.
     */
    public void setStateCallback(EdgeStateCallback callback){
        this.mEdgeStateCallback = callback;
    }

    /**
     * The Runnable reads both power fields when it runs, not when onPost is called, so a setter
     * that runs in between decides what the callback sees. Only the two power states are
     * delivered; the sub-objects, cloud status and alarm fields must be read through getters.
     */
    @Override
    public void onPost() {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mEdgeStateCallback != null) {
                    mEdgeStateCallback.onUpdate(mAndroidPowerState, mNVIDIAPowerState);
                }
            }
        });
    }

    /**
     * The reply is forwarded to onOperateResult unchanged, and no field is updated from it here.
     */
    @Override
    public void onOperateReply(ServiceCode code, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mEdgeStateCallback != null) {
                    mEdgeStateCallback.onOperateResult(code, result);
                }
            }
        });
    }

    /**
     * Each command goes out with the execute op. The state fields do not change here; they change
     * only when a setter stores the reported state.
     */
    public void RCTurnOn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void RCTurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void androidTurnOn() {
        // The stored state is not checked before sending: a command to turn on an Android side
        // already stored as POWER_ON is still published.
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ANDROID_POWER_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void androidTurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ANDROID_POWER_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void NVIDIATurnOn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.NVIDIA_POWER_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
    public void NVIDIATurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.NVIDIA_POWER_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public PowerState getAndroidPowerStatus() {
        return mAndroidPowerState;
    }

    /**
     * Stores the value without notifying anyone, so the callback learns of it only at the next
     * onPost.
     */
    public void setAndroidPowerState(PowerState androidPowerState) {
        this.mAndroidPowerState = androidPowerState;
    }

    public PowerState getNVIDIAPowerStatus() {
        return mNVIDIAPowerState;
    }

    public void setNVIDIAPowerState(PowerState NVIDIAPowerState) {
        this.mNVIDIAPowerState = NVIDIAPowerState;
    }

    public GPSLocator getGPSLocator() {
        return mGPSLocator;
    }

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public SolarPanel getSolarPanel() {
        return mSolarPanel;
    }

    public ConnStatus getAliCloudConnStatus() {
        return mAliCloudConnStatus;
    }

    public void setAliCloudConnStatus(ConnStatus aliCloudConnStatus) {
        this.mAliCloudConnStatus = aliCloudConnStatus;
    }

    public PowerSupplyController getPowerSupplyController() {
        return mPowerSupplyController;
    }

    public MeteorologicalStation getMeteorologicalStation() {
        return mMeteorologicalStation;
    }

    public int getCSAlarmCode() {
        return CSAlarmCode;
    }

    public void setCSAlarmCode(int CSAlarmCode) {
        this.CSAlarmCode = CSAlarmCode;
    }

    public int getCSAlarmParam() {
        return CSAlarmParam;
    }

    public void setCSAlarmParam(int CSAlarmParam) {
        this.CSAlarmParam = CSAlarmParam;
    }
}
