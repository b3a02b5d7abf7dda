/*
 * Caches the last reported power states of the Android and NVIDIA boxes and passes state reports
 * and control replies to one registered callback. onPost stores both states, then hands the
 * callback call to ThreadManager.runInUIThread; onOperateReply forwards a ServiceCode and
 * ServiceResult the same way. The control methods only send a service code with the execute op
 * through HSSDKManager's MqttManager.
 */
package com.eldetix.eldetix_sdk.Component.Switch;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

public class Switch extends BaseComponent {

    /**
     * Both states start as SWITCH_OFF, so the getters return OFF until the first onPost.
     */
    private SwitchState androidPowerSwitch = SwitchState.SWITCH_OFF;
    private SwitchState NVIDIAPowerSwitch = SwitchState.SWITCH_OFF;
    /**
     * Only one callback is held; setting another replaces it, and null stops delivery.
     */
    private SwitchStateCallback mSwitchStateCallback = null;

    public void setStateCallback(SwitchStateCallback callback) {
        this.mSwitchStateCallback = callback;
    }

    public void onPost(int androidValue, int NVIDIAValue) {
        // Out-of-range values become SWITCH_OFF rather than failing: 1 gives SWITCH_ON, while 2 or
        // -1 gives SWITCH_OFF.
        this.androidPowerSwitch = SwitchState.convert(androidValue);
        this.NVIDIAPowerSwitch = SwitchState.convert(NVIDIAValue);

        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The callback and both state fields are read when the Runnable runs, not when it
                // is posted, so a later onPost or setStateCallback before then changes what is
                // delivered.
                if (mSwitchStateCallback != null) {
                    mSwitchStateCallback.onUpdate(androidPowerSwitch, NVIDIAPowerSwitch);
                }
            }
        });
    }

    public void onOperateReply(final ServiceCode serviceCode, final ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mSwitchStateCallback != null) {
                    mSwitchStateCallback.onOperateResult(serviceCode, result);
                }
            }
        });
    }

    /**
     * Each control call only sends a request with the execute op; the cached switch states change
     * only when a later onPost reports them.
     */
    public void RCTurnON() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void RCTurnOFF() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void androidSwitchON() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ANDROID_POWER_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void androidSwitchOFF() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.ANDROID_POWER_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void NVIDIASwitchON() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.NVIDIA_POWER_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void NVIDIASwitchOFF() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.NVIDIA_POWER_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public SwitchState getAndroidPowerSwitch() {
        return androidPowerSwitch;
    }

    public SwitchState getNVIDIAPowerSwitch() {
        return NVIDIAPowerSwitch;
    }


}
