/*
 * Holds the last known remote-control state (connection, power, USB cable status and a
 * Hygrothermograph object) and forwards updates and command outcomes to one registered listener on
 * the UI thread. The four RC commands publish a service request with the execute op through the
 * SDK-wide MqttManager and return without waiting for any reply.
 */
package com.eldetix.eldetix_sdk.Component.RemoteControl;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

public class RemoteControl extends BaseComponent {

    /**
     * Starts as DISCONNECTED until setConnectionStatus is called; onPost reports whatever value is
     * current when its posted runnable runs, not when onPost was called.
     */
    private ConnStatus mConnectionStatus = ConnStatus.DISCONNECTED;
    private Hygrothermograph mHygrothermograph;
    private PowerState mRCPowerState;
    private int mRCUSBCableStatus;
    private RemoteControlStateCallback mRemoteControlStateCallback;

    /**
     * Defaults are no listener, power off, cable status 0, and a new Hygrothermograph that is
     * assigned only here, so callers may keep the returned reference.
     */
    public RemoteControl() {
        this.mRemoteControlStateCallback = null;
        this.mHygrothermograph = new Hygrothermograph();
        this.mRCPowerState = PowerState.POWER_OFF;
        this.mRCUSBCableStatus = 0;
    }

    public ConnStatus getConnectionStatus() {
        return mConnectionStatus;
    }

    public void setConnectionStatus(ConnStatus connectionStatus) {
        mConnectionStatus = connectionStatus;
    }

    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }

    public PowerState getRCPowerState() {
        return mRCPowerState;
    }

    public void setRCPowerState(PowerState RCPowerState) {
        mRCPowerState = RCPowerState;
    }

    public int getRCUSBCableStatus() {
        return mRCUSBCableStatus;
    }

    public void setRCUSBCableStatus(int RCUSBCableStatus) {
        this.mRCUSBCableStatus = RCUSBCableStatus;
    }

    /**
     * Passing null stops further notifications, including ones already posted but not yet run,
     * because each runnable reads this field when it executes.
     */
    public void setStateCallback(RemoteControlStateCallback remoteControlStateCallback) {
        this.mRemoteControlStateCallback = remoteControlStateCallback;
    }

    @Override
    public void onPost() {
        // The call is posted rather than made directly, so the listener always runs on the UI
        // thread; nothing happens if no listener is set by then.
        ThreadManager.runInUIThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mRemoteControlStateCallback != null) {
                            mRemoteControlStateCallback.onUpdate(mConnectionStatus);
                        }
                    }
                }
        );
    }

    @Override
    public void onOperateReply(final ServiceCode serviceCode, final ServiceResult serviceResult) {
        ThreadManager.runInUIThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mRemoteControlStateCallback != null) {
                            mRemoteControlStateCallback.onOperateResult(serviceCode, serviceResult);
                        }
                    }
                }
        );
    }

    /**
     * Publishes code 0x01 with op 0 to the device's server/service topic from a pool thread; with
     * no MQTT client the send is skipped without any error reaching the caller.
     */
    public void RCTurnOn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_ON.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void RCTurnOff() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_TURN_OFF.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void RCUSBPlugIn() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_PLUG_IN.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void RCUSBPullOut() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.RC_PLUG_OUT.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }
}
