/*
 * Drives HSSDKManager end to end over a live MQTT broker with a scripted dock, checking the app
 * callbacks recorded in events, the DNEST product it builds and the messages the dock receives.
 * Each test registers the app or calls connectDock, then acts through the product's components or
 * publishes raw JSON as the dock. Callbacks arrive on other threads, so every assertion is
 * preceded by a wait on the event list. One test instead loads a private copy of ThreadManager, so
 * that a worker thread is the first to use it.
 */
package com.eldetix.eldetix_sdk.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigParameter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenter;
import com.eldetix.eldetix_sdk.Component.ControlCenter.Thing;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingCode;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ThingLevel;
import com.eldetix.eldetix_sdk.DockTestBase;
import com.eldetix.eldetix_sdk.Product.DNEST;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.HashSet;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;

public class HSSDKManagerTest extends DockTestBase {

    @Test
    public void registerConnectsOnTheUIThread() throws Exception {
        HSSDKManager.getInstance().registerApp(BROKER, serial, app);
        await(() -> events.contains("onServerConnected " + BROKER));
        // onRegister is recorded before any server callback, and getProduct stays null because no
        // dock has logged in yet.
        assertEquals("onRegister", events.get(0));
        assertNull(HSSDKManager.getInstance().getProduct());
    }

    @Test
    public void registeringTwiceLeavesOneConnection() throws Exception {
        HSSDKManager.getInstance().registerApp(BROKER, serial, app);
        HSSDKManager.getInstance().registerApp(BROKER, serial, app);
        // Each registerApp reports its own connection, so two onServerConnected events are
        // expected here.
        await(() -> count("onServerConnected " + BROKER) == 2);
        HSSDKManager.getInstance().getMqttManager().disconnect();
        // Waits until no thread named with the "MQTT Rec" prefix of Paho's receiver threads is
        // left, so a second client still running would keep this wait from ending.
        await(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("MQTT Rec")));
        // A disconnect asked for by the app is not reported as onServerDisconnected.
        assertFalse(events.contains("onServerDisconnected"));
    }

    @Test
    public void failedConnectIsReported() throws Exception {
        int port;
        // Binding port 0 takes a free port from the OS, and closing the socket at once leaves a
        // port where nothing listens, so the connect is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        HSSDKManager.getInstance().registerApp("tcp://127.0.0.1:" + port, serial, app);
        await(() -> events.contains("onServerDisconnected"));
        // Exactly these two events, in this order: no onServerConnected comes between them.
        assertEquals(Arrays.asList("onRegister", "onServerDisconnected"), events);
    }

    @Test
    public void uiThreadHelperFirstUsedOnAWorkerRunsOnTheUIThread() throws Exception {
        // A copy of ThreadManager in a class loader of its own, so that the worker is the first to use it.
        ClassLoader parent = getClass().getClassLoader();
        // The loader defines ThreadManager itself from the parent's class bytes and delegates
        // every other name, so the copy's static state has not been touched by earlier tests on
        // the main thread.
        ClassLoader fresh = new ClassLoader(parent) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.equals(ThreadManager.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                try (InputStream in = parent.getResourceAsStream(name.replace('.', '/') + ".class")) {
                    byte[] bytes = in.readAllBytes();
                    return defineClass(name, bytes, 0, bytes.length);
                } catch (Exception e) {
                    throw new ClassNotFoundException(name, e);
                }
            }
        };
        // Reflection is needed because the copy is a different class from the ThreadManager
        // compiled into this test.
        Method runInUIThread = fresh.loadClass(ThreadManager.class.getName()).getMethod("runInUIThread", Runnable.class);
        Thread worker = new Thread(() -> {
            try {
                runInUIThread.invoke(null, (Runnable) () -> record("ran"));
            } catch (Throwable e) {
                events.add("worker failed: " + e.getCause());
            }
        });
        worker.start();
        worker.join();
        // After the join the worker has only handed the task over; the test then waits for it to
        // run, and "ran" alone shows the invoke threw nothing, since a failure adds a "worker
        // failed" entry.
        await(() -> !events.isEmpty());
        assertEquals(Arrays.asList("ran"), events);
    }

    @Test
    public void loginMakesTheProduct() throws Exception {
        HSSDKManager.getInstance().registerApp(BROKER, serial, app);
        await(() -> events.contains("onServerConnected " + BROKER));
        // A thing before any login is dropped, without harm to the connection; the SDK subscribes
        // just after onServerConnected.
        Thread.sleep(500);
        // A separate client acts as a dock that publishes a level-3 thing on client/thing before
        // sending any login.
        MqttClient early = new MqttClient(BROKER, MqttClient.generateClientId(), new MemoryPersistence());
        early.connect();
        early.publish("eldetix/dnest/" + serial + "/client/thing",
                "{\"direction\":\"up\",\"type\":\"thing\",\"level\":3,\"code\":1125,\"param\":4}".getBytes(), 0, false);
        early.disconnect();
        startDock();
        // Both must hold: the SDK's product callback and the login_reply delivered back to the
        // dock.
        await(() -> events.contains("onProductConnected " + serial) && !dockReceived("login_reply").isEmpty());
        DNEST product = (DNEST) HSSDKManager.getInstance().getProduct();
        assertEquals("DNEST-A", product.getDeviceName());
        assertEquals(serial, product.getDeviceSerial());
        assertNull(product.getControlCenter().getThing().getLevel());
        assertFalse(events.contains("onServerDisconnected"));
    }

    @Test
    public void silentDockIsDisconnectedOnceAndComesBackWithALogin() throws Exception {
        DNEST product = connectDock();
        await(() -> !dockReceived("heartbeat_reply").isEmpty());
        // Closing the dock stops its heartbeats; the longer wait of 15 gives the SDK time to
        // notice the silence.
        dock.close();
        dock = null;
        await(15, () -> events.contains("onProductDisconnected"));
        Thread.sleep(1500);
        // Running every task queued on the main looper after the extra pause would surface a
        // second disconnect report, so the count must still be one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("onProductDisconnected"));

        // Logins are counted before the restart so the wait needs one more than that, whatever
        // connectDock produced.
        int logins = count("onProductConnected " + serial);
        startDock();
        await(() -> count("onProductConnected " + serial) > logins);
        // The same DNEST object is kept across the reconnect, not replaced.
        assertSame(product, HSSDKManager.getInstance().getProduct());
    }

    @Test
    public void thingReachesTheControlCenter() throws Exception {
        DNEST product = connectDock();
        // Level 3 maps to THING_LEVEL_FAULT, code 1125 to ONE_CLICK_FLIGHT_PREPARATION_FAILED, and
        // param 4 is read back as the alarm.
        sendAndAwaitReply("{\"type\":\"thing\",\"level\":3,\"code\":1125,\"param\":4}", "thing_reply");
        assertTrue(dockReceived("thing_reply").get(0).contains("\"level\":3,\"code\":1125"));
        assertTrue(events.contains("ControlCenter thing THING_LEVEL_FAULT 1125"));
        Thing thing = product.getControlCenter().getThing();
        assertEquals(ThingLevel.THING_LEVEL_FAULT, thing.getLevel());
        assertEquals(ThingCode.THING_CODE_ONE_CLICK_FLIGHT_PREPARATION_FAILED, thing.getCode());
        assertEquals(4, thing.getParam().getAlarm());
    }

    @Test
    public void eachComponentsCommandComesBackToIt() throws Exception {
        DNEST product = connectDock();
        // Neither of these is the kind of code that its method sends.
        product.getAirConditioner().setAirConditionerWorkingMode(ServiceCode.NVIDIA_POWER_ON);
        product.getControlCenter().sendAnAlert(ServiceCode.ONE_CLICK_CHARGING);

        product.getCanopy().startOpening();
        product.getPositionBar().startTightening();
        product.getCharger().startCharging();
        product.getCharger().getDroneSwitch().turnDroneON();
        product.getAirConditioner().setAirConditionerWorkingMode(ServiceCode.AIR_CONDITION_MODE_AUTOCOLD);
        product.getEdgeComputing().androidTurnOn();
        product.getRemoteControl().RCTurnOn();
        product.getControlCenter().resetSystem();
        HashSet<String> expected = new HashSet<>(Arrays.asList(
                "Canopy CANOPY_OPEN SUCCESS",
                "PositionBar POSITION_BAR_LOCK SUCCESS",
                "Charger CHARGE_START SUCCESS",
                "Charger BATTERY_TURN_ON SUCCESS",
                "AirConditioner AIR_CONDITION_MODE_AUTOCOLD SUCCESS",
                "EdgeComputing ANDROID_POWER_ON SUCCESS",
                "RemoteControl RC_TURN_ON SUCCESS",
                "ControlCenter SYSTEM_RESET SUCCESS"));
        // Replies may come back in any order, so the events are compared as a set once at least
        // eight have arrived.
        await(() -> componentEvents().size() >= expected.size());
        assertEquals(expected, new HashSet<>(componentEvents()));
        // Eight requests match the eight valid commands, so the two mismatched calls sent nothing;
        // the loop also rules out codes 5 and 10 in any request.
        assertEquals(8, dockReceived("service").size());
        for (String request : dockReceived("service")) {
            assertFalse(request, request.contains("\"code\":5,") || request.contains("\"code\":10,"));
        }
    }

    @Test
    public void configParametersAreReadAndWritten() throws Exception {
        ControlCenter controlCenter = connectDock().getControlCenter();
        controlCenter.getConfigVersionInfo();
        // Version 1 and 15 are the value and num a get of read-only index 0 returns from the
        // dock's parameter table.
        await(() -> events.contains("ControlCenter version 1 15"));
        controlCenter.setConfigParameter(ConfigParameter.SERVICE_PARAM_POST_RATE_CD, 5);
        await(() -> events.contains("ControlCenter set SUCCESS SERVICE_PARAM_POST_RATE_CD REASON_UNKNOWN"));
        controlCenter.getConfigParameter(ConfigParameter.SERVICE_PARAM_POST_RATE_CD);
        // The get reads back the 5 just written, so the dock keeps values that were set.
        await(() -> events.contains("ControlCenter get SUCCESS SERVICE_PARAM_POST_RATE_CD 5"));
        controlCenter.setConfigParameter(ConfigParameter.SERVICE_PARAM_VERSION, 2);
        // SERVICE_PARAM_VERSION is the read-only entry, so a set on it fails with
        // REASON_READ_ONLY.
        await(() -> events.contains("ControlCenter set FAIL SERVICE_PARAM_VERSION REASON_READ_ONLY"));
    }

    @Test
    public void replyWithAnUnknownCodeReachesNoCallback() throws Exception {
        connectDock();
        // Code 122 goes first and reaches no component; code 41 then arrives as Canopy
        // CANOPY_OPEN, so waiting for that event also shows the first reply was handled and
        // dropped.
        dock.publish("{\"type\":\"service_reply\",\"code\":122,\"result\":2}");
        dock.publish("{\"type\":\"service_reply\",\"code\":41,\"result\":2}");
        await(() -> !componentEvents().isEmpty());
        assertEquals(Arrays.asList("Canopy CANOPY_OPEN SUCCESS"), componentEvents());
    }
}
