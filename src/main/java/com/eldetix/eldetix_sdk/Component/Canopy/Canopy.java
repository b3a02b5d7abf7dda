/*
 * Models the dock canopy: it sends open, close and reset commands and keeps the last known
 * connection state, open/close state, limit switch values and sensor sub-objects. The sub-objects
 * are created once in the constructor, and the getters hand out those same instances, so callers
 * update their fields in place. Commands go out through HSSDKManager's MqttManager with the
 * execute op and never change local state; setCanopyState and setConnectionState do that. onPost
 * and onOperateReply notify the registered CanopyStateCallback through
 * ThreadManager.runInUIThread.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

/**
 * 舱盖组件
 */
public class Canopy extends BaseComponent {

    private ConnStatus mConnectionState = ConnStatus.DISCONNECTED;          //连接状态
    private CanopyLocator mCanopyLocator;                                   //舱盖信息模块
    private Thermohygrograph mThermohygrograph_1;                           //温湿度计
    private Thermohygrograph mThermohygrograph_2;                           //温湿度计
    /**
     * A Hygrothermograph from the EdgeComputing package, separate from the two Thermohygrograph
     * fields above.
     */
    private Hygrothermograph mHygrothermograph;                           //温湿度计
    private Anemograph mAnemograph;                                         //风速计
    /**
     * Starts as CANOPY_STATUS_UNKNOWN until setCanopyState is called.
     */
    private CanopyState mCanopyState = CanopyState.CANOPY_STATUS_UNKNOWN;   //舱盖开关状态
    private int openedLimitSwitchStatus;                                    //打开限位
    private int closedLimitSwitchStatus;                                    //关闭限位

    private CanopyStateCallback mCanopyStateCallback = null;

    /**
     * Every sub-object is built here and never reassigned, so their getters never return null.
     */
    public Canopy() {
        mCanopyLocator = new CanopyLocator();
        mThermohygrograph_1 = new Thermohygrograph();
        mThermohygrograph_2 = new Thermohygrograph();
        mHygrothermograph = new Hygrothermograph();
        mAnemograph = new Anemograph();
    }

    /**
     * 舱盖开启
     */
    public void startOpening() {
        // Sends only the request; mCanopyState stays as it is until setCanopyState writes it.
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.CANOPY_OPEN.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * 舱盖关闭
     */
    public void startClosing() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.CANOPY_CLOSE.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * 舱盖故障重置
     */
    public void resetState() {
        // Uses the same execute op as open and close; only the service code differs.
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.CANOPY_RESET.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    public void setStateCallback(CanopyStateCallback canopystateCallback) {
        mCanopyStateCallback = canopystateCallback;
    }

    /**
     * Only connection state and canopy state reach onUpdate, and both are read when the Runnable
     * runs. Limit switch and sensor values must be read through the getters.
     */
    public void onPost() {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // Null-checked inside run, so with no callback set the posted Runnable does
                // nothing.
                if (mCanopyStateCallback != null)
                    mCanopyStateCallback.onUpdate(mConnectionState, mCanopyState);
            }
        });
    }

    public void onOperateReply(ServiceCode code, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if(mCanopyStateCallback != null)
                    mCanopyStateCallback.onOperateResult(code, result);
            }
        });
    }


    /**
     * 获取连接状态
     */
    public ConnStatus getConnectionState() {
        return mConnectionState;
    }

    public void setConnectionState(ConnStatus mConnectionState) {
        this.mConnectionState = mConnectionState;
    }

    /**
     * 舱盖状态
     */
    public CanopyState getCanopyState() {
        return mCanopyState;
    }

    public void setCanopyState(CanopyState mCanopyState) {
        this.mCanopyState = mCanopyState;
    }

    /**
     * 舱盖位置信息
     */
    public CanopyLocator getCanopyLocator() {
        return mCanopyLocator;
    }

    /**
     * 温湿度计
     * @return
     */
    public Thermohygrograph getThermohygrograph_1() {
        return mThermohygrograph_1;
    }
    public Thermohygrograph getThermohygrograph_2() {
        return mThermohygrograph_2;
    }


    /**
     * 湿温度计
     * @return
     */
    public Hygrothermograph getHygrothermograph() {
        return mHygrothermograph;
    }
    /**
     * 风速计
     * @return
     */
    public Anemograph getAnemograph(){
        return mAnemograph;
    }


    /**
     * Limit switch values are stored as raw ints with no range check.
     */
    public int getOpenedLimitSwitchStatus() {
        return openedLimitSwitchStatus;
    }
    public void setOpenedLimitSwitchStatus(int openedLimitSwitchStatus) {
        this.openedLimitSwitchStatus = openedLimitSwitchStatus;
    }

    public int getClosedLimitSwitchStatus() {
        return closedLimitSwitchStatus;
    }
    public void setClosedLimitSwitchStatus(int closedLimitSwitchStatus) {
        this.closedLimitSwitchStatus = closedLimitSwitchStatus;
    }
}
