/*
 * Stores the reported state of a position bar: connection, bar state, eight limit switches with
 * their fault flags, four motor fault flags, vibration and tilt. Lock, unlock and reset commands
 * are published over MQTT through the HSSDKManager singleton and never touch the fields, which
 * change only through the setters. The three methods ending in Set pack switch and fault flags
 * into bytes from the enum ordinals. onPost and onOperateReply pass work to
 * ThreadManager.runInUIThread to reach the registered PositionBarStateCallback.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.MqttManager;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Manager.ThreadManager;

public class PositionBar extends BaseComponent {

    private ConnStatus mConnectionState = ConnStatus.DISCONNECTED;
    /**
     * Starts as POSITION_BAR_STATUS_UNKNOWN until a reported state is stored. It is one of the two
     * values onPost delivers.
     */
    private PositionBarState mPositionBarState = PositionBarState.POSITION_BAR_STATUS_UNKNOWN;
    /**
     * Switch n is stored in field n, and getBarLimitSwitchStateSet puts field n at bit n-1, so
     * swapping these fields changes the packed byte.
     */
    private BarLimitSwitchState mBarLimitSwitch1State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch2State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch3State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch4State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch5State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch6State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch7State = BarLimitSwitchState.TRIGGER_NO;
    private BarLimitSwitchState mBarLimitSwitch8State = BarLimitSwitchState.TRIGGER_NO;
    /**
     * Fault flags for the same eight switches, packed by getBarLimitSwitchFaultStateSet in the
     * same bit order.
     */
    private FaultState mBarLimitSwitch1FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch2FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch3FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch4FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch5FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch6FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch7FaultState = FaultState.STATUS_NORMAL;
    private FaultState mBarLimitSwitch8FaultState = FaultState.STATUS_NORMAL;
    /**
     * Motor fault flags; getMotorFaultStateSet places motor n at bit n-1.
     */
    private FaultState mMotor1FaultState = FaultState.STATUS_NORMAL;
    private FaultState mMotor2FaultState = FaultState.STATUS_NORMAL;
    private FaultState mMotor3FaultState = FaultState.STATUS_NORMAL;
    private FaultState mMotor4FaultState = FaultState.STATUS_NORMAL;
    /**
     * Stored without any range check. onPost does not pass them, so they can only be read through
     * the getters.
     */
    private int vibration;
    private float tilt;

    /**
     * Null until setStateCallback is called. Each posting Runnable checks it again when it runs,
     * so a null or cleared callback drops the delivery without error.
     */
    private PositionBarStateCallback mPositionBarStateCallback = null;

    /**
     * Sends the lock service code with the execute op.
     */
    public void startTightening() {
        // mConnectionState is not checked, so the command is published even while the bar was last
        // reported DISCONNECTED.
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.POSITION_BAR_LOCK.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * Sends the unlock service code with the execute op.
     */
    public void startReleasing() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.POSITION_BAR_UNLOCK.getValue(), MqttManager.SERVICE_OP_EXECUTE);

    }

    /**
     * Sends the reset service code with the execute op; the stored fields stay as they are.
     */
    public void resetState() {
        HSSDKManager.getInstance().getMqttManager().sendControlService(ServiceCode.POSITION_BAR_RESET.getValue(), MqttManager.SERVICE_OP_EXECUTE);
    }

    /**
     * Replaces any earlier callback. Passing null stops further deliveries, including posts
     * already queued but not yet run.
     */
    public void setStateCallback(PositionBarStateCallback callback) {
        this.mPositionBarStateCallback = callback;
    }

    /**
     * Connection and bar state are read when the Runnable runs, so the callback sees the latest
     * stored values even if setters ran after onPost. Switch, fault, vibration and tilt values are
     * not passed and must be read through the getters.
     */
    @Override
    public void onPost() {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mPositionBarStateCallback != null) {
                    mPositionBarStateCallback.onUpdate(mConnectionState, mPositionBarState);
                }
            }
        });
    }

    /**
     * Forwards the service code and result unchanged, and no field is updated from the reply here.
     */
    @Override
    public void onOperateReply(ServiceCode code, ServiceResult result) {
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (mPositionBarStateCallback != null) {
                    mPositionBarStateCallback.onOperateResult(code, result);
                }
            }
        });
    }

    public ConnStatus getConnectionState() {
        return mConnectionState;
    }

    /**
     * Setters store without notifying anyone, so the callback learns of a change only at the next
     * onPost.
     */
    public void setConnectionState(ConnStatus connectionState) {
        this.mConnectionState = connectionState;
    }

    public PositionBarState getPositionBarState() {
        return mPositionBarState;
    }

    public void setPositionBarState(PositionBarState positionBarState) {
        this.mPositionBarState = positionBarState;
    }

    public BarLimitSwitchState getBarLimitSwitch1State() {
        return mBarLimitSwitch1State;
    }

    public void setBarLimitSwitch1State(BarLimitSwitchState barLimitSwitch1State) {
        this.mBarLimitSwitch1State = barLimitSwitch1State;
    }

    public BarLimitSwitchState getBarLimitSwitch2State() {
        return mBarLimitSwitch2State;
    }

    public void setBarLimitSwitch2State(BarLimitSwitchState barLimitSwitch2State) {
        this.mBarLimitSwitch2State = barLimitSwitch2State;
    }

    public BarLimitSwitchState getBarLimitSwitch3State() {
        return mBarLimitSwitch3State;
    }

    public void setBarLimitSwitch3State(BarLimitSwitchState barLimitSwitch3State) {
        this.mBarLimitSwitch3State = barLimitSwitch3State;
    }

    public BarLimitSwitchState getBarLimitSwitch4State() {
        return mBarLimitSwitch4State;
    }

    public void setBarLimitSwitch4State(BarLimitSwitchState barLimitSwitch4State) {
        this.mBarLimitSwitch4State = barLimitSwitch4State;
    }

    public BarLimitSwitchState getBarLimitSwitch5State() {
        return mBarLimitSwitch5State;
    }

    public void setBarLimitSwitch5State(BarLimitSwitchState barLimitSwitch5State) {
        this.mBarLimitSwitch5State = barLimitSwitch5State;
    }

    public BarLimitSwitchState getBarLimitSwitch6State() {
        return mBarLimitSwitch6State;
    }

    public void setBarLimitSwitch6State(BarLimitSwitchState barLimitSwitch6State) {
        this.mBarLimitSwitch6State = barLimitSwitch6State;
    }

    public BarLimitSwitchState getBarLimitSwitch7State() {
        return mBarLimitSwitch7State;
    }

    public void setBarLimitSwitch7State(BarLimitSwitchState barLimitSwitch7State) {
        this.mBarLimitSwitch7State = barLimitSwitch7State;
    }

    public BarLimitSwitchState getBarLimitSwitch8State() {
        return mBarLimitSwitch8State;
    }

    public void setBarLimitSwitch8State(BarLimitSwitchState barLimitSwitch8State) {
        this.mBarLimitSwitch8State = barLimitSwitch8State;
    }

    /**
     * Builds the byte by ORing each switch's ordinal into bit 0 and then shifting left, going from
     * switch 8 down to switch 1. Seven shifts move switch 8 to bit 7, and the last OR, with no
     * shift, leaves switch 1 at bit 0. This relies on TRIGGER_NO and TRIGGER_YES having ordinals 0
     * and 1. Example: only switches 1 and 8 triggered gives 0b10000001, which is -127 as a Java
     * byte and 129 once masked with 0xFF.
     */
    public byte getBarLimitSwitchStateSet() {
        byte result = 0b00000000;
        result = (byte) ((result | mBarLimitSwitch8State.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch7State.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch6State.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch5State.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch4State.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch3State.ordinal()) << 1);
        // After this shift the byte can be negative. The next OR works on the sign-extended int,
        // but the cast keeps only the low 8 bits, so the bit pattern survives.
        result = (byte) ((result | mBarLimitSwitch2State.ordinal()) << 1);
        result = (byte) (result | mBarLimitSwitch1State.ordinal());
        return result;
    }

    public FaultState getBarLimitSwitch1FaultState() {
        return mBarLimitSwitch1FaultState;
    }

    public void setBarLimitSwitch1FaultState(FaultState barLimitSwitch1FaultState) {
        this.mBarLimitSwitch1FaultState = barLimitSwitch1FaultState;
    }

    public FaultState getBarLimitSwitch2FaultState() {
        return mBarLimitSwitch2FaultState;
    }

    public void setBarLimitSwitch2FaultState(FaultState barLimitSwitch2FaultState) {
        this.mBarLimitSwitch2FaultState = barLimitSwitch2FaultState;
    }

    public FaultState getBarLimitSwitch3FaultState() {
        return mBarLimitSwitch3FaultState;
    }

    public void setBarLimitSwitch3FaultState(FaultState barLimitSwitch3FaultState) {
        this.mBarLimitSwitch3FaultState = barLimitSwitch3FaultState;
    }

    public FaultState getBarLimitSwitch4FaultState() {
        return mBarLimitSwitch4FaultState;
    }

    public void setBarLimitSwitch4FaultState(FaultState barLimitSwitch4FaultState) {
        this.mBarLimitSwitch4FaultState = barLimitSwitch4FaultState;
    }

    public FaultState getBarLimitSwitch5FaultState() {
        return mBarLimitSwitch5FaultState;
    }

    public void setBarLimitSwitch5FaultState(FaultState barLimitSwitch5FaultState) {
        this.mBarLimitSwitch5FaultState = barLimitSwitch5FaultState;
    }

    public FaultState getBarLimitSwitch6FaultState() {
        return mBarLimitSwitch6FaultState;
    }

    public void setBarLimitSwitch6FaultState(FaultState barLimitSwitch6FaultState) {
        this.mBarLimitSwitch6FaultState = barLimitSwitch6FaultState;
    }

    public FaultState getBarLimitSwitch7FaultState() {
        return mBarLimitSwitch7FaultState;
    }

    public void setBarLimitSwitch7FaultState(FaultState barLimitSwitch7FaultState) {
        this.mBarLimitSwitch7FaultState = barLimitSwitch7FaultState;
    }

    public FaultState getBarLimitSwitch8FaultState() {
        return mBarLimitSwitch8FaultState;
    }

    public void setBarLimitSwitch8FaultState(FaultState barLimitSwitch8FaultState) {
        this.mBarLimitSwitch8FaultState = barLimitSwitch8FaultState;
    }

    /**
     * Same packing as getBarLimitSwitchStateSet, applied to the fault flags, with STATUS_FAULT
     * counting as 1. Example: only switch 3 faulted gives 0b00000100 = 4, and all eight faulted
     * gives 0xFF, which is -1 as a byte.
     */
    public byte getBarLimitSwitchFaultStateSet() {
        byte result = 0b00000000;
        result = (byte) ((result | mBarLimitSwitch8FaultState.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch7FaultState.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch6FaultState.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch5FaultState.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch4FaultState.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch3FaultState.ordinal()) << 1);
        result = (byte) ((result | mBarLimitSwitch2FaultState.ordinal()) << 1);
        result = (byte) (result | mBarLimitSwitch1FaultState.ordinal());
        return result;
    }

    public FaultState getMotor1FaultState() {
        return mMotor1FaultState;
    }

    public void setMotor1FaultState(FaultState motor1FaultState) {
        this.mMotor1FaultState = motor1FaultState;
    }

    public FaultState getMotor2FaultState() {
        return mMotor2FaultState;
    }

    public void setMotor2FaultState(FaultState motor2FaultState) {
        this.mMotor2FaultState = motor2FaultState;
    }

    public FaultState getMotor3FaultState() {
        return mMotor3FaultState;
    }

    public void setMotor3FaultState(FaultState motor3FaultState) {
        this.mMotor3FaultState = motor3FaultState;
    }

    public FaultState getMotor4FaultState() {
        return mMotor4FaultState;
    }

    public void setMotor4FaultState(FaultState motor4FaultState) {
        this.mMotor4FaultState = motor4FaultState;
    }

    /**
     * Packs the four motor flags into bits 0 to 3, with motor 1 lowest. Bits 4 to 7 stay 0, so the
     * result is always 0 to 15. Example: motors 2 and 3 faulted gives 0b0110 = 6.
     */
    public byte getMotorFaultStateSet() {
        byte result = 0b00000000;
        result = (byte) ((result | mMotor4FaultState.ordinal()) << 1);
        result = (byte) ((result | mMotor3FaultState.ordinal()) << 1);
        result = (byte) ((result | mMotor2FaultState.ordinal()) << 1);
        result = (byte) (result | mMotor1FaultState.ordinal());
        return result;
    }

    public int getVibration() {
        return vibration;
    }

    public void setVibration(int vibration) {
        this.vibration = vibration;
    }

    public float getTilt() {
        return tilt;
    }

    public void setTilt(float tilt) {
        this.tilt = tilt;
    }

}
