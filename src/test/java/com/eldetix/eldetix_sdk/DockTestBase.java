/*
 * Base for Robolectric tests that drive the real HSSDKManager singleton over a broker against a
 * DockStandIn that answers to the test's serial. connectDock is the usual start: it registers,
 * waits for the server, starts the dock, waits for its login and attaches recording state
 * callbacks to every component. Callbacks only run while await or sendAndAwaitReply idles the main
 * looper. dockReceived splits the dock's printed log into lines to see what the SDK sent, and the
 * After method closes the dock after each test.
 */
package com.eldetix.eldetix_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerStateCallback;
import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerWorkingMode;
import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyState;
import com.eldetix.eldetix_sdk.Component.Canopy.CanopyStateCallback;
import com.eldetix.eldetix_sdk.Component.Charger.BatteryDetectState;
import com.eldetix.eldetix_sdk.Component.Charger.ChargeState;
import com.eldetix.eldetix_sdk.Component.Charger.ChargerStateCallback;
import com.eldetix.eldetix_sdk.Component.Charger.DroneSwitchState;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigFailReason;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigParameter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenterStateCallback;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingLevel;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeStateCallback;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarStateCallback;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControlStateCallback;
import com.eldetix.eldetix_sdk.Manager.HSSDKManager;
import com.eldetix.eldetix_sdk.Manager.SDKManagerCallback;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;
import com.eldetix.eldetix_sdk.Product.DNEST;

import dock.DockStandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An app's view of the SDK: it registers against mosquitto on 127.0.0.1 with a serial of its own,
 * the stand-in plays the dock, and every callback is recorded as one line (SDK callbacks start
 * with "on", component callbacks with the component's name).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DockTestBase {

    protected static final String BROKER = "tcp://127.0.0.1:1883";

    /**
     * A fresh serial per test instance, so topics built from it are not shared with other tests on
     * the same broker.
     */
    protected final String serial = "SN-" + UUID.randomUUID();
    protected final List<String> events = new ArrayList<>();
    /**
     * Fed by the autoflushing PrintStream handed to DockStandIn in startDock, so printed lines
     * show up here without waiting for a flush.
     */
    protected final ByteArrayOutputStream dockLog = new ByteArrayOutputStream();
    protected DockStandIn dock;

    /**
     * Each SDK callback becomes one line, and each goes through record, which checks the thread.
     */
    protected final SDKManagerCallback app = new SDKManagerCallback() {
        public void onServerConnected(boolean isReconnect, String serverURI) { record("onServerConnected " + serverURI); }
        public void onServerDisconnected(Throwable throwable) { record("onServerDisconnected"); }
        public void onProductConnected(String deviceSerial) { record("onProductConnected " + deviceSerial); }
        public void onProductDisconnected() { record("onProductDisconnected"); }
        public void onComponentChanged(BaseComponent component, ConnStatus connStatus) {
            record("onComponentChanged " + component.getClass().getSimpleName() + " " + connStatus);
        }
        public void onRegister() { record("onRegister"); }
    };

    /**
     * Callbacks run only when the test idles the main looper, so this is the main thread's list.
     */
    protected void record(String event) {
        // Robolectric runs the test on the main looper's thread, so callbacks run by idle pass,
        // and a callback run directly on an MQTT or watchdog thread fails the test.
        assertTrue("a callback off the UI thread: " + event, Looper.getMainLooper().isCurrentThread());
        events.add(event);
    }

    protected int count(String event) {
        int n = 0;
        // Counts exact matches only, so a line with any other suffix is not counted.
        for (String e : events) {
            n += e.equals(event) ? 1 : 0;
        }
        return n;
    }

    protected List<String> componentEvents() {
        List<String> list = new ArrayList<>();
        for (String e : events) {
            // SDK callbacks start with lower-case on and component lines with a capitalised class
            // name, so this prefix test splits the two kinds.
            if (!e.startsWith("on")) {
                list.add(e);
            }
        }
        return list;
    }

    /**
     * Starts a dock stand-in that answers to this test's serial.
     */
    protected void startDock() throws Exception {
        // The last argument collects everything the dock prints, which dockReceived and await's
        // failure message read.
        dock = new DockStandIn(BROKER, serial, "DNEST-A", new PrintStream(dockLog, true));
    }

    /**
     * Registers, starts the dock, waits for its login and listens to every component.
     */
    protected DNEST connectDock() throws Exception {
        // registerApp stores this test's serial and clears any product left from an earlier
        // registration.
        HSSDKManager.getInstance().registerApp(BROKER, serial, app);
        await(() -> events.contains("onServerConnected " + BROKER));
        startDock();
        // onProductConnected carries the serial that registerApp stored, so this waits for this
        // dock's login and no other.
        await(() -> events.contains("onProductConnected " + serial));
        // The cast holds because onLogin only ever builds a DNEST.
        DNEST product = (DNEST) HSSDKManager.getInstance().getProduct();
        // Callbacks are attached only now, so component events before the login are not recorded.
        listenTo(product);
        return product;
    }

    @After
    public void stopDock() throws Exception {
        // dock is null when the test ended before startDock ran.
        if (dock != null) {
            dock.close();
        }
    }

    protected void await(BooleanSupplier condition) throws InterruptedException {
        await(10, condition);
    }

    /**
     * Runs what was posted to the UI thread until the condition holds, for so many seconds at the
     * most.
     */
    protected void await(int seconds, BooleanSupplier condition) throws InterruptedException {
        // Example: 10 seconds allows up to 500 rounds of a 20 ms sleep followed by an idle; a
        // condition that is already true returns at once without idling.
        for (int i = 0; i < seconds * 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Idling runs the runnables the SDK posted to the UI thread, which is where events
            // grows.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On timeout the message shows every recorded event and the whole dock log.
        assertTrue("timed out; events: " + events + "; dock: " + dockLog, condition.getAsBoolean());
    }

    /**
     * The messages of this type that the dock received from the SDK.
     */
    protected List<String> dockReceived(String type) {
        List<String> list = new ArrayList<>();
        // The whole log is split again on each call; for type X a line "X abc" yields "abc", while
        // "XY abc" is skipped because a space must follow the type.
        for (String line : dockLog.toString().split("\n")) {
            if (line.startsWith(type + " ")) {
                list.add(line.substring(type.length() + 1));
            }
        }
        return list;
    }

    /**
     * Sends one message as the dock and waits until the SDK's reply of that type has come.
     */
    protected void sendAndAwaitReply(String message, String replyType) throws InterruptedException {
        // Counted before publishing, so replies to earlier messages are not taken for replies to
        // this one.
        int replies = dockReceived(replyType).size();
        dock.publish(message);
        await(() -> dockReceived(replyType).size() > replies);
        // readPost and onThing queue their UI callbacks before sending the reply, and the loop's
        // last idle may have come before that, so one more idle delivers them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each component's lines start with its class name: update lines for state, then code and
     * result for operation replies.
     */
    private void listenTo(DNEST product) {
        product.getCanopy().setStateCallback(new CanopyStateCallback() {
            public void onUpdate(ConnStatus connStatus, CanopyState state) { record("Canopy update " + connStatus + " " + state); }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("Canopy " + code + " " + result); }
        });
        product.getPositionBar().setStateCallback(new PositionBarStateCallback() {
            public void onUpdate(ConnStatus connStatus, PositionBarState state) { record("PositionBar update " + connStatus + " " + state); }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("PositionBar " + code + " " + result); }
        });
        product.getCharger().setStateCallback(new ChargerStateCallback() {
            // voltage and current arrive as ints in this callback and are recorded as they come.
            public void onUpdate(ConnStatus connStatus, ChargeState chargingStatus, BatteryDetectState batteryStatus,
                                 DroneSwitchState droneStatus, int voltage, int current) {
                record("Charger update " + connStatus + " " + chargingStatus + " " + batteryStatus + " " + droneStatus + " " + voltage + " " + current);
            }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("Charger " + code + " " + result); }
        });
        product.getEdgeComputing().setStateCallback(new EdgeStateCallback() {
            public void onUpdate(PowerState android, PowerState nvidia) { record("EdgeComputing update " + android + " " + nvidia); }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("EdgeComputing " + code + " " + result); }
        });
        product.getAirConditioner().setStateCallback(new AirConditionerStateCallback() {
            public void onUpdate(ConnStatus connStatus, AirConditionerWorkingMode mode) { record("AirConditioner update " + connStatus + " " + mode); }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("AirConditioner " + code + " " + result); }
        });
        product.getRemoteControl().setStateCallback(new RemoteControlStateCallback() {
            public void onUpdate(ConnStatus connStatus) { record("RemoteControl update " + connStatus); }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("RemoteControl " + code + " " + result); }
        });
        product.getControlCenter().setStateCallback(new ControlCenterStateCallback() {
            public void onUpdate() { record("ControlCenter update"); }
            public void onThingsPost(ThingLevel level, int code) { record("ControlCenter thing " + level + " " + code); }
            public void onOperateResult(ServiceCode code, ServiceResult result) { record("ControlCenter " + code + " " + result); }
            public void onGetConfigVersionInfo(int version, int count) { record("ControlCenter version " + version + " " + count); }
            public void onGetConfig(ServiceResult result, ConfigParameter param, int value) { record("ControlCenter get " + result + " " + param + " " + value); }
            public void onSetConfig(ServiceResult result, ConfigParameter param, ConfigFailReason reason) { record("ControlCenter set " + result + " " + param + " " + reason); }
        });
    }

    protected static void assertNear(float expected, float actual) {
        // A 1e-4 tolerance absorbs the double-to-float narrowing in HSSDKManager.getFloat.
        assertEquals(expected, actual, 1e-4f);
    }
}
