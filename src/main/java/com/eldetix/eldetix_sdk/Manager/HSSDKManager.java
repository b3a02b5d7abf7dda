/*
 * Runs as a process-wide singleton that MqttManager feeds with parsed dock messages through the
 * MessageHandleCallback methods. registerApp has to come first: it stores the app callback and
 * serial, forgets any earlier product and starts the broker connection. The first login then
 * builds the DNEST product, and heartbeats, things, service replies and component posts are
 * dropped until it exists. Each post is parsed twice, into a scratch component and then into the
 * live one, before the dock gets its reply. A single-thread watchdog reports the product lost when
 * logins and heartbeats stop, and every app callback is posted to the UI thread through
 * ThreadManager.
 */
package com.eldetix.eldetix_sdk.Manager;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditioner;
import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerWorkingMode;
import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.Canopy.Anemograph;
import com.eldetix.eldetix_sdk.Component.Canopy.Canopy;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyLocator;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyState;
import com.eldetix.eldetix_sdk.Component.Charger.BatteryDetectState;
import com.eldetix.eldetix_sdk.Component.Charger.BatteryManager;
import com.eldetix.eldetix_sdk.Component.Charger.ChargeState;
import com.eldetix.eldetix_sdk.Component.Charger.Charger;
import com.eldetix.eldetix_sdk.Component.Charger.DroneSwitchState;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigFailReason;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigParameter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingLevel;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeComputing;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.GPSLocator;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.MeteorologicalStation;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerSupplyController;
import com.eldetix.eldetix_sdk.Component.PositionBar.BarLimitSwitchState;
import com.eldetix.eldetix_sdk.Component.PositionBar.FaultState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBar;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarState;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControl;
import com.eldetix.eldetix_sdk.Product.BaseProduct;
import com.eldetix.eldetix_sdk.Product.DNEST;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry point: registers the app, connects to the broker, turns what the dock reports into
 * product and component state, and tells the app through its SDKManagerCallback on the UI thread.
 */
public class HSSDKManager implements MessageHandleCallback {

    /**
     * The dock is taken as lost when neither a login nor a heartbeat came for this long.
     */
    private static final long HEARTBEAT_TIMEOUT_SECONDS = 10;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a half-built instance.
     */
    private static volatile HSSDKManager sInstance;

    /**
     * The serial of the dock that the app registered; MqttManager builds its topics from it.
     */
    static String responseDeviceSerial;

    /**
     * Set by registerApp and dereferenced without a null check inside every UI-thread runnable in
     * this class.
     */
    SDKManagerCallback sdkManagerCallback;

    volatile boolean isServerConnected;

    private final MqttManager mMqttManager;
    /**
     * Only feedWatchdog schedules here, so timeout tasks run one at a time on this thread, never
     * on the UI thread.
     */
    private final ScheduledExecutorService mWatchdog = Executors.newSingleThreadScheduledExecutor();
    /**
     * The pending timeout; read and replaced only inside the synchronized feedWatchdog.
     */
    private ScheduledFuture<?> mHeartbeatTimeout;
    /**
     * Written by registerApp and onLogin on different threads; handlers copy it into a local once,
     * so a concurrent reset to null cannot hit them between the null check and the use.
     */
    private volatile DNEST mProduct;
    /**
     * True from a login until the watchdog fires or registerApp runs again; the watchdog tests and
     * clears it, so one silence gives one onProductDisconnected.
     */
    private volatile boolean isProductConnected;

    private HSSDKManager() {
        // Passes this object, which implements MessageHandleCallback, to the MqttManager it keeps
        // for its whole life.
        mMqttManager = new MqttManager(this);
    }

    public static HSSDKManager getInstance() {
        // The unlocked check skips the lock once the instance exists; the second check inside the
        // lock stops two threads that both saw null from building two managers.
        if (sInstance == null) {
            synchronized (HSSDKManager.class) {
                if (sInstance == null) {
                    sInstance = new HSSDKManager();
                }
            }
        }
        return sInstance;
    }

    public MqttManager getMqttManager() {
        return mMqttManager;
    }

    /**
     * May be called on any thread; the app's callbacks come on the UI thread.
     */
    public void registerApp(String serverURL, String deviceSerial, SDKManagerCallback callback) {
        // Callback and serial are stored before connect is called, because onLogin and the UI
        // runnables read them.
        sdkManagerCallback = callback;
        responseDeviceSerial = deviceSerial;
        // Dropping the product makes a re-registration, possibly with another serial, wait for a
        // fresh login before any message is handled.
        mProduct = null;
        isProductConnected = false;
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                sdkManagerCallback.onRegister();
            }
        });
        // The connection is started last, once all the state the message handlers read is in
        // place.
        mMqttManager.connect(serverURL, true, true, 10, 20);
    }

    /**
     * The dock that logged in since registerApp, or null before its first login.
     */
    public BaseProduct getProduct() {
        return mProduct;
    }

    @Override
    public void onLogin(final JSONObject msgJsonObj) {
        // Every login is answered, including repeated ones.
        mMqttManager.sendLoginReply();
        // Only the first login after registerApp builds a DNEST, so later logins keep the same
        // components and the state callbacks the app set on them; optString does not throw when
        // name is absent.
        if (mProduct == null) {
            mProduct = new DNEST(msgJsonObj.optString("name"), responseDeviceSerial);
        }
        // Each login reports onProductConnected, even when the product was already connected, and
        // after a watchdog timeout this is how the product comes back.
        isProductConnected = true;
        // Captured now so the runnable reports the serial of this login even if registerApp
        // replaces the static before the UI thread runs it.
        final String serial = responseDeviceSerial;
        ThreadManager.runInUIThread(new Runnable() {
            @Override
            public void run() {
                sdkManagerCallback.onProductConnected(serial);
            }
        });
        // A login also starts the heartbeat timeout, so a dock that logs in and then stays silent
        // is reported lost after ten seconds.
        feedWatchdog();
    }

    @Override
    public void onHeartbeat(final JSONObject msgJsonObj) {
        // Heartbeats before the first login get no reply and do not feed the watchdog.
        if (mProduct == null) {
            return;
        }
        mMqttManager.sendHeartbeatReply();
        feedWatchdog();
    }

    /**
     * Restarts the heartbeat timeout; when it runs out the product is reported disconnected once.
     */
    private synchronized void feedWatchdog() {
        // cancel(false) does not interrupt a timeout that is already running; that run still sees
        // isProductConnected and may report the loss.
        if (mHeartbeatTimeout != null) {
            mHeartbeatTimeout.cancel(false);
        }
        // Example: heartbeats at 0 s and 8 s move the deadline to 18 s; if none follows, at 18 s
        // the flag goes false and one disconnect is posted, and nothing more fires until the next
        // feed schedules a new timeout.
        mHeartbeatTimeout = mWatchdog.schedule(new Runnable() {
            @Override
            public void run() {
                if (isProductConnected) {
                    isProductConnected = false;
                    ThreadManager.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            sdkManagerCallback.onProductDisconnected();
                        }
                    });
                }
            }
        }, HEARTBEAT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    @Override
    public void onThing(final JSONObject msgJsonObj) {
        // One read of the volatile field; every handler below uses the same local-copy pattern.
        DNEST product = mProduct;
        if (product == null) {
            return;
        }
        try {
            // getInt throws JSONException when level, code or param is missing or not convertible
            // to an int; then nothing reaches the control center and the dock gets no thing reply.
            int level = msgJsonObj.getInt("level");
            int code = msgJsonObj.getInt("code");
            product.getControlCenter().onThingPost(ThingLevel.convert(level), code, msgJsonObj.getInt("param"));
            // The reply echoes level and code only, and is sent after the control center has
            // handled the thing.
            mMqttManager.sendThingReply(level, code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceReply(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product == null) {
            return;
        }
        try {
            // Codes that ServiceCode.convert maps to null are dropped silently, and no reply of
            // any kind goes back to the dock for a service reply.
            ServiceCode code = ServiceCode.convert(msgJsonObj.getInt("code"));
            if (code == null) {
                return;
            }
            ServiceResult result = ServiceResult.convert(msgJsonObj.getInt("result"));
            ControlCenter controlCenter = product.getControlCenter();
            // Parameter get and set replies carry a params object and go to the control center's
            // config callbacks; every other code is treated as an operation result.
            if (code == ServiceCode.PARAMETER_GET) {
                JSONObject params = msgJsonObj.getJSONObject("params");
                int index = params.getInt("index");
                // The version index is special: its params carry value and num, and result is not
                // passed on.
                if (index == ConfigParameter.SERVICE_PARAM_VERSION.getValue()) {
                    controlCenter.onGetConfigVersionInfoReply(params.getInt("value"), params.getInt("num"));
                } else {
                    controlCenter.onGetConfigReply(result, ConfigParameter.convert(index), params.getInt("value"));
                }
            } else if (code == ServiceCode.PARAMETER_SET) {
                JSONObject params = msgJsonObj.getJSONObject("params");
                // A set reply needs both index and reason; a missing one throws and the whole
                // reply is dropped.
                controlCenter.onSetConfigReply(result, ConfigParameter.convert(params.getInt("index")),
                        ConfigFailReason.convert(params.getInt("reason")));
            } else {
                // Routed by componentOf to the component that sends this command.
                componentOf(code, product).onOperateReply(code, result);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The component whose commands send this code.
     */
    private static BaseComponent componentOf(ServiceCode code, DNEST product) {
        // code is never null here because onServiceReply returns on null first; switching on a
        // null enum would throw NullPointerException.
        switch (code) {
            case RC_TURN_ON:
            case RC_TURN_OFF:
            case RC_PLUG_IN:
            case RC_PLUG_OUT:
                return product.getRemoteControl();
            case ANDROID_POWER_ON:
            case ANDROID_POWER_OFF:
            case NVIDIA_POWER_ON:
            case NVIDIA_POWER_OFF:
                return product.getEdgeComputing();
            case CANOPY_RESET:
            case CANOPY_OPEN:
            case CANOPY_CLOSE:
                return product.getCanopy();
            case POSITION_BAR_RESET:
            case POSITION_BAR_LOCK:
            case POSITION_BAR_UNLOCK:
                return product.getPositionBar();
            case CHARGE_START:
            case CHARGE_STOP:
            case BATTERY_TURN_ON:
            case BATTERY_TURN_OFF:
                return product.getCharger();
            case AIR_CONDITION_MODE_IDLE:
            case AIR_CONDITION_MODE_STRONGCOLD:
            case AIR_CONDITION_MODE_AUTOCOLD:
            case AIR_CONDITION_MODE_STRONGHEAT:
            case AIR_CONDITION_MODE_AUTOHEAT:
            case AIR_CONDITION_MODE_VENTILATE:
                return product.getAirConditioner();
            default:
                // SYSTEM_RESET, the one-click codes and the alarms
                return product.getControlCenter();
        }
    }

    @Override
    public void onCanopyPost(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product != null) {
            // A fresh scratch Canopy takes the trial parse of each post; the getter reference
            // gives readPost the connection status to compare.
            readPost(msgJsonObj, product.getCanopy(), new Canopy(), HSSDKManager::readCanopy, Canopy::getConnectionState);
        }
    }

    @Override
    public void onPositionBarPost(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product != null) {
            readPost(msgJsonObj, product.getPositionBar(), new PositionBar(), HSSDKManager::readPositionBar, PositionBar::getConnectionState);
        }
    }

    @Override
    public void onChargePost(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product != null) {
            readPost(msgJsonObj, product.getCharger(), new Charger(), HSSDKManager::readCharger, Charger::getConnectionStatus);
        }
    }

    /**
     * The edge computing unit has no connection status of its own, so it never makes an
     * onComponentChanged.
     */
    @Override
    public void onEdgeComputingPost(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product != null) {
            // Both before and after are null here, so readPost's inequality test never holds.
            readPost(msgJsonObj, product.getEdgeComputing(), new EdgeComputing(), HSSDKManager::readEdgeComputing, edge -> null);
        }
    }

    @Override
    public void onAirConditionerPost(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product != null) {
            readPost(msgJsonObj, product.getAirConditioner(), new AirConditioner(), HSSDKManager::readAirConditioner, AirConditioner::getConnectionState);
        }
    }

    @Override
    public void onRemoteControlPost(final JSONObject msgJsonObj) {
        DNEST product = mProduct;
        if (product != null) {
            readPost(msgJsonObj, product.getRemoteControl(), new RemoteControl(), HSSDKManager::readRemoteControl, RemoteControl::getConnectionStatus);
        }
    }

    /**
     * Like a BiConsumer, but allowed to throw the checked JSONException that every reader's getInt
     * and getJSONObject calls declare.
     */
    private interface PostReader<T extends BaseComponent> {
        void read(JSONObject msgJsonObj, T component) throws JSONException;
    }

    /**
     * Reads the post into a scratch component first, so that a post lacking a field is printed
     * and dropped before the real component changes. Then onComponentChanged where the
     * connection status changed, the component's onPost and the post reply.
     */
    private <T extends BaseComponent> void readPost(JSONObject msgJsonObj, final T component, T scratch,
                                                    PostReader<T> reader, Function<T, ConnStatus> connStatus) {
        // Taken before any field of the live component is touched.
        ConnStatus before = connStatus.apply(component);
        try {
            // The trial parse runs the same reader on the same message, so a missing or mistyped
            // field throws here and the JSON error aborts before the live component changes, not
            // halfway through it.
            reader.read(msgJsonObj, scratch);
            reader.read(msgJsonObj, component);
        } catch (JSONException e) {
            e.printStackTrace();
            // A dropped post gets no onComponentChanged, no onPost and no post reply.
            return;
        }
        final ConnStatus after = connStatus.apply(component);
        // Enum identity; example: a component at DISCONNECTED whose post carries another status
        // posts one onComponentChanged, and a second post with that same status posts none.
        if (before != after) {
            ThreadManager.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // component is the live object, so by the time the UI thread runs this, a
                    // later post may already have changed its fields.
                    sdkManagerCallback.onComponentChanged(component, after);
                }
            });
        }
        // onPost is called on the message thread, after all fields are set and after the UI
        // callback is queued.
        component.onPost();
        // The reply goes out only for a post that parsed in full.
        mMqttManager.sendPostReply();
    }

    private static void readCanopy(JSONObject msg, Canopy canopy) throws JSONException {
        canopy.setConnectionState(connStatus(msg, "connectionState"));
        canopy.setCanopyState(CanopyState.convert(msg.getInt("canopyState")));
        canopy.setOpenedLimitSwitchStatus(msg.getInt("openedLimitSwitchStatus"));
        canopy.setClosedLimitSwitchStatus(msg.getInt("closedLimitSwitchStatus"));
        // The locator and all four meters are required nested objects; any missing one throws and
        // drops the whole post.
        JSONObject locatorMsg = msg.getJSONObject("canopyLocator");
        CanopyLocator locator = canopy.getCanopyLocator();
        locator.setGPSConnState(connStatus(locatorMsg, "connStatus"));
        locator.setLocateMode(locatorMsg.getInt("locateMode"));
        locator.setEastOrWest(locatorMsg.getInt("eastOrWest"));
        locator.setLongitude(locatorMsg.getInt("longitude"));
        locator.setSouthOrNorth(locatorMsg.getInt("southOrNorth"));
        locator.setLatitude(locatorMsg.getInt("latitude"));
        readHygrothermograph(msg.getJSONObject("thermohygrograph1"), canopy.getThermohygrograph_1());
        readHygrothermograph(msg.getJSONObject("thermohygrograph2"), canopy.getThermohygrograph_2());
        readHygrothermograph(msg.getJSONObject("hygrothermograph"), canopy.getHygrothermograph());
        readAnemograph(msg.getJSONObject("anemograph"), canopy.getAnemograph());
    }

    /**
     * The three packed bytes hold switch or motor N in bit N-1, as the get...StateSet methods
     * build them.
     */
    private static void readPositionBar(JSONObject msg, PositionBar bar) throws JSONException {
        bar.setConnectionState(connStatus(msg, "connectionState"));
        bar.setPositionBarState(PositionBarState.convert(msg.getInt("positionBarState")));
        // Example: switches = 5 (binary 101) converts bit value 1 for switches 1 and 3 and 0 for
        // every other switch.
        int switches = msg.getInt("barLimitSwitchState");
        bar.setBarLimitSwitch1State(BarLimitSwitchState.convert(bit(switches, 1)));
        bar.setBarLimitSwitch2State(BarLimitSwitchState.convert(bit(switches, 2)));
        bar.setBarLimitSwitch3State(BarLimitSwitchState.convert(bit(switches, 3)));
        bar.setBarLimitSwitch4State(BarLimitSwitchState.convert(bit(switches, 4)));
        bar.setBarLimitSwitch5State(BarLimitSwitchState.convert(bit(switches, 5)));
        bar.setBarLimitSwitch6State(BarLimitSwitchState.convert(bit(switches, 6)));
        bar.setBarLimitSwitch7State(BarLimitSwitchState.convert(bit(switches, 7)));
        bar.setBarLimitSwitch8State(BarLimitSwitchState.convert(bit(switches, 8)));
        int switchFaults = msg.getInt("barLimitSwitchFaultState");
        bar.setBarLimitSwitch1FaultState(FaultState.convert(bit(switchFaults, 1)));
        bar.setBarLimitSwitch2FaultState(FaultState.convert(bit(switchFaults, 2)));
        bar.setBarLimitSwitch3FaultState(FaultState.convert(bit(switchFaults, 3)));
        bar.setBarLimitSwitch4FaultState(FaultState.convert(bit(switchFaults, 4)));
        bar.setBarLimitSwitch5FaultState(FaultState.convert(bit(switchFaults, 5)));
        bar.setBarLimitSwitch6FaultState(FaultState.convert(bit(switchFaults, 6)));
        bar.setBarLimitSwitch7FaultState(FaultState.convert(bit(switchFaults, 7)));
        bar.setBarLimitSwitch8FaultState(FaultState.convert(bit(switchFaults, 8)));
        // Only the low four bits are read, one per motor.
        int motorFaults = msg.getInt("motorFaultState");
        bar.setMotor1FaultState(FaultState.convert(bit(motorFaults, 1)));
        bar.setMotor2FaultState(FaultState.convert(bit(motorFaults, 2)));
        bar.setMotor3FaultState(FaultState.convert(bit(motorFaults, 3)));
        bar.setMotor4FaultState(FaultState.convert(bit(motorFaults, 4)));
        bar.setVibration(msg.getInt("vibration"));
        bar.setTilt(getFloat(msg, "tilt"));
    }

    private static void readCharger(JSONObject msg, Charger charger) throws JSONException {
        charger.setConnectionStatus(connStatus(msg, "connectionStatus"));
        charger.setChargingStatus(ChargeState.convert(msg.getInt("chargingStatus")));
        // Battery and drone switch values come from top-level keys of the post, not from nested
        // objects, though they land in sub-objects of the charger.
        BatteryManager battery = charger.getBatteryManager();
        battery.setBatteryDetectStatus(BatteryDetectState.convert(msg.getInt("batteryDetectStatus")));
        battery.setBatteryTemperature(getFloat(msg, "batteryTemperature"));
        battery.setPercentRemaining(msg.getInt("percentRemaining"));
        charger.getDroneSwitch().setDroneStatus(DroneSwitchState.convert(msg.getInt("droneStatus")));
        charger.setChargingVoltage(getFloat(msg, "chargingVoltage"));
        charger.setChargingCurrent(getFloat(msg, "chargingCurrent"));
        charger.setChargingTotalTime(msg.getInt("chargingTotalTime"));
        charger.setChargingDuration(msg.getInt("chargingDuration"));
    }

    private static void readEdgeComputing(JSONObject msg, EdgeComputing edge) throws JSONException {
        // These top-level power states go to the edge unit itself; the powerSupplyController
        // object carries its own pair, which is set independently below.
        edge.setAndroidPowerState(PowerState.convert(msg.getInt("androidPowerState")));
        edge.setNVIDIAPowerState(PowerState.convert(msg.getInt("NVIDIAPowerState")));
        JSONObject locatorMsg = msg.getJSONObject("GPSLocator");
        GPSLocator locator = edge.getGPSLocator();
        locator.setConnStatus(connStatus(locatorMsg, "connStatus"));
        locator.setLocateMode(locatorMsg.getInt("locateMode"));
        locator.setEastOrWest(locatorMsg.getInt("eastOrWest"));
        locator.setLongitude(locatorMsg.getInt("longitude"));
        locator.setSouthOrNorth(locatorMsg.getInt("southOrNorth"));
        locator.setLatitude(locatorMsg.getInt("latitude"));
        readHygrothermograph(msg.getJSONObject("hygrothermograph"), edge.getHygrothermograph());
        JSONObject solarMsg = msg.getJSONObject("solarPanel");
        edge.getSolarPanel().setConnStatus(connStatus(solarMsg, "connStatus"));
        edge.getSolarPanel().setVoltage(getFloat(solarMsg, "voltage"));
        edge.getSolarPanel().setCurrent(getFloat(solarMsg, "current"));
        edge.setAliCloudConnStatus(connStatus(msg, "aliCloudConnStatus"));
        JSONObject powerMsg = msg.getJSONObject("powerSupplyController");
        PowerSupplyController power = edge.getPowerSupplyController();
        power.setConnStatus(connStatus(powerMsg, "connStatus"));
        power.setAndroidPowerState(PowerState.convert(powerMsg.getInt("androidPowerState")));
        power.setNVIDIAPowerState(PowerState.convert(powerMsg.getInt("NVIDIAPowerState")));
        JSONObject stationMsg = msg.getJSONObject("meteorologicalStation");
        MeteorologicalStation station = edge.getMeteorologicalStation();
        station.setConnStatus(connStatus(stationMsg, "connStatus"));
        station.setWindDirection(getFloat(stationMsg, "windDirection"));
        // The station's meters reuse the shared readers, one level deeper inside
        // meteorologicalStation.
        readHygrothermograph(stationMsg.getJSONObject("hygrothermograph"), station.getHygrothermograph());
        readAnemograph(stationMsg.getJSONObject("anemograph"), station.getAnemograph());
        JSONObject rainMsg = stationMsg.getJSONObject("rainGauge");
        station.getRainGauge().setConnStatus(connStatus(rainMsg, "connStatus"));
        station.getRainGauge().setRainfall(getFloat(rainMsg, "rainfall"));
        edge.setCSAlarmCode(msg.getInt("CSAlarmCode"));
        edge.setCSAlarmParam(msg.getInt("CSAlarmParam"));
    }

    private static void readAirConditioner(JSONObject msg, AirConditioner airConditioner) throws JSONException {
        airConditioner.setConnectionState(connStatus(msg, "connectionState"));
        airConditioner.setAirConditionerWorkingMode(AirConditionerWorkingMode.convert(msg.getInt("workingMode")));
        airConditioner.setCabinTemperature(getFloat(msg, "cabinTemperature"));
        airConditioner.setVentTemperature(getFloat(msg, "ventTemperature"));
        airConditioner.setWaterloggingValue(msg.getInt("waterloggingValue"));
        airConditioner.setSmokeValue(msg.getInt("smokeValue"));
        airConditioner.setFan1SpeedPWM(msg.getInt("fan1SpeedPWM"));
        airConditioner.setFan2SpeedPWM(msg.getInt("fan2SpeedPWM"));
        airConditioner.setFan3SpeedPWM(msg.getInt("fan3SpeedPWM"));
        // The cast keeps the low eight bits: 300 becomes 44, and 200 becomes -56.
        airConditioner.setReplysStatus((byte) msg.getInt("replysStatus"));
    }

    private static void readRemoteControl(JSONObject msg, RemoteControl remoteControl) throws JSONException {
        remoteControl.setConnectionStatus(connStatus(msg, "connectionStatus"));
        remoteControl.setRCPowerState(PowerState.convert(msg.getInt("RCPowerState")));
        remoteControl.setRCUSBCableStatus(msg.getInt("RCUSBCableStatus"));
        readHygrothermograph(msg.getJSONObject("hygrothermograph"), remoteControl.getHygrothermograph());
    }

    /**
     * Serves the Hygrothermograph and the Thermohygrograph alike.
     */
    private static void readHygrothermograph(JSONObject msg, Hygrothermograph meter) throws JSONException {
        meter.setConnStatus(connStatus(msg, "connStatus"));
        meter.setTemperature(getFloat(msg, "temperature"));
        meter.setHumidity(getFloat(msg, "humidity"));
    }

    private static void readAnemograph(JSONObject msg, Anemograph anemograph) throws JSONException {
        anemograph.setConnStatus(connStatus(msg, "connStatus"));
        anemograph.setWindSpeed(getFloat(msg, "windSpeed"));
    }

    private static ConnStatus connStatus(JSONObject msg, String name) throws JSONException {
        // getInt throws JSONException when the key is absent or its value cannot be converted to
        // an int; the int is then handed to ConnStatus.convert.
        return ConnStatus.convert(msg.getInt(name));
    }

    private static float getFloat(JSONObject msg, String name) throws JSONException {
        // The double narrows to the nearest float, about seven significant digits, so 23.45 is
        // kept as about 23.450001.
        return (float) msg.getDouble(name);
    }

    /**
     * Bit n-1 of the packed byte, as 0 or 1.
     */
    private static int bit(int packed, int n) {
        // >> binds tighter than &, so this is (packed >> (n - 1)) & 1; example: bit(6, 2) shifts 6
        // to 3 and masks to 1, and n = 1 reads the lowest bit unshifted.
        return packed >> (n - 1) & 1;
    }
}
