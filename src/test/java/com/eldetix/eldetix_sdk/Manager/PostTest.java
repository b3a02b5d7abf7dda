/*
 * Checks how the SDK unpacks each group of post messages into a component of a logged-in DNEST:
 * group 0 canopy, 1 position bar, 2 charger, 3 edge computing, 4 air conditioner, 5 remote
 * control. Small builders assemble the JSON, nesting sensor objects from hygro and anemograph.
 * Each test sends a post through the dock, waits for its post_reply, then reads the component's
 * getters and update events. Later tests check that onComponentChanged fires only when the
 * connection status changes, that weather checks follow the posted values, and that a post missing
 * a field is not applied at all.
 */
package com.eldetix.eldetix_sdk.Manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditioner;
import com.eldetix.eldetix_sdk.Component.Canopy.Canopy;
import com.eldetix.eldetix_sdk.Component.Charger.Charger;
import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeComputing;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.MeteorologicalStation;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;
import com.eldetix.eldetix_sdk.Component.PositionBar.BarLimitSwitchState;
import com.eldetix.eldetix_sdk.Component.PositionBar.FaultState;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBar;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControl;
import com.eldetix.eldetix_sdk.DockTestBase;
import com.eldetix.eldetix_sdk.Product.DNEST;

import org.json.JSONObject;
import org.junit.Test;

public class PostTest extends DockTestBase {

    /**
     * Sensor object with connection status, temperature and humidity; the doubles print in Java's
     * form, so an argument of 40 is written as 40.0.
     */
    private static String hygro(int conn, double temperature, double humidity) {
        return "{\"connStatus\":" + conn + ",\"temperature\":" + temperature + ",\"humidity\":" + humidity + "}";
    }

    private static String anemograph(int conn, double windSpeed) {
        return "{\"connStatus\":" + conn + ",\"windSpeed\":" + windSpeed + "}";
    }

    /**
     * Canopy post with the given outer connection state; canopyState 2 is the CANOPY_STATUS_OPEN
     * state the tests expect, and the second thermohygrograph is always disconnected.
     */
    private static String canopy(int conn) {
        return "{\"type\":\"post\",\"group\":0,\"connectionState\":" + conn + ",\"canopyState\":2,"
                + "\"openedLimitSwitchStatus\":1,\"closedLimitSwitchStatus\":0,"
                + "\"canopyLocator\":{\"connStatus\":1,\"locateMode\":1,\"eastOrWest\":0,\"longitude\":1139000,\"southOrNorth\":0,\"latitude\":225000},"
                + "\"thermohygrograph1\":" + hygro(1, 21.5, 40) + ",\"thermohygrograph2\":" + hygro(0, 22.5, 41)
                + ",\"hygrothermograph\":" + hygro(1, 23.5, 61) + ",\"anemograph\":" + anemograph(1, 3.5) + "}";
    }

    /**
     * Edge-computing post where station wind speed, rainfall and station hygrometer connection are
     * arguments, so the weather test can change them between posts.
     */
    private static String edge(double windSpeed, double rainfall, int stationHygro) {
        return "{\"type\":\"post\",\"group\":3,\"androidPowerState\":1,\"NVIDIAPowerState\":0,"
                + "\"GPSLocator\":{\"connStatus\":1,\"locateMode\":2,\"eastOrWest\":1,\"longitude\":1139001,\"southOrNorth\":1,\"latitude\":225001},"
                + "\"hygrothermograph\":" + hygro(1, 30.5, 50) + ",\"solarPanel\":{\"connStatus\":1,\"voltage\":18.5,\"current\":2.25},"
                + "\"aliCloudConnStatus\":1,\"powerSupplyController\":{\"connStatus\":1,\"androidPowerState\":1,\"NVIDIAPowerState\":1},"
                + "\"meteorologicalStation\":{\"connStatus\":1,\"windDirection\":270.5,\"hygrothermograph\":" + hygro(stationHygro, 10, 90)
                + ",\"anemograph\":" + anemograph(1, windSpeed) + ",\"rainGauge\":{\"connStatus\":1,\"rainfall\":" + rainfall + "}},"
                + "\"CSAlarmCode\":7,\"CSAlarmParam\":9}";
    }

    /**
     * A complete remote-control post, also reused wherever any valid post is needed to get a
     * post_reply.
     */
    private static final String REMOTE_CONTROL = "{\"type\":\"post\",\"group\":5,\"connectionStatus\":1,\"RCPowerState\":1,"
            + "\"RCUSBCableStatus\":1,\"hygrothermograph\":" + hygro(1, 26.5, 33) + "}";

    @Test
    public void canopyPost() throws Exception {
        Canopy canopy = connectDock().getCanopy();
        sendAndAwaitReply(canopy(1), "post_reply");
        assertTrue(events.contains("Canopy update CONNECTED CANOPY_STATUS_OPEN"));
        assertEquals(1, canopy.getOpenedLimitSwitchStatus());
        // The locator's nested connStatus 1 maps to CONNECTED, and longitude and latitude are kept
        // as the integers posted.
        assertEquals(ConnStatus.CONNECTED, canopy.getCanopyLocator().getGPSConnState());
        assertEquals(1, canopy.getCanopyLocator().getLocateMode());
        assertEquals(1139000, canopy.getCanopyLocator().getLongitude());
        assertEquals(225000, canopy.getCanopyLocator().getLatitude());
        assertNear(21.5f, canopy.getThermohygrograph_1().getTemperature());
        // The nested connStatus 0 maps to DISCONNECTED even though the canopy itself is connected.
        assertEquals(ConnStatus.DISCONNECTED, canopy.getThermohygrograph_2().getConnStatus());
        assertNear(41f, canopy.getThermohygrograph_2().getHumidity());
        assertNear(61f, canopy.getHygrothermograph().getHumidity());
        assertNear(3.5f, canopy.getAnemograph().getWindSpeed());
    }

    @Test
    public void positionBarPostUnpacksItsBytes() throws Exception {
        PositionBar bar = connectDock().getPositionBar();
        // The three state fields are bit sets, one byte each with bit 0 for item 1: 133 is
        // 0b10000101, so switches 1 and 8 are triggered and switch 2 is not; 66 is 0b01000010, a
        // fault on switch 2; 10 is 0b00001010, faults on motors 2 and 4.
        sendAndAwaitReply("{\"type\":\"post\",\"group\":1,\"connectionState\":1,\"positionBarState\":2,"
                + "\"barLimitSwitchState\":133,\"barLimitSwitchFaultState\":66,\"motorFaultState\":10,"
                + "\"vibration\":12,\"tilt\":1.5}", "post_reply");
        assertTrue(events.contains("PositionBar update CONNECTED POSITION_BAR_STATUS_LOCKED"));
        // 133 does not fit a signed byte, so the raw set comes back as (byte) 133, which is -123
        // with the same bits.
        assertEquals((byte) 133, bar.getBarLimitSwitchStateSet());
        assertEquals((byte) 66, bar.getBarLimitSwitchFaultStateSet());
        assertEquals((byte) 10, bar.getMotorFaultStateSet());
        assertEquals(BarLimitSwitchState.TRIGGER_YES, bar.getBarLimitSwitch1State());
        assertEquals(BarLimitSwitchState.TRIGGER_NO, bar.getBarLimitSwitch2State());
        assertEquals(BarLimitSwitchState.TRIGGER_YES, bar.getBarLimitSwitch8State());
        assertEquals(FaultState.STATUS_FAULT, bar.getBarLimitSwitch2FaultState());
        assertEquals(FaultState.STATUS_FAULT, bar.getMotor4FaultState());
        assertEquals(12, bar.getVibration());
        assertNear(1.5f, bar.getTilt());
    }

    @Test
    public void chargerPost() throws Exception {
        Charger charger = connectDock().getCharger();
        sendAndAwaitReply("{\"type\":\"post\",\"group\":2,\"connectionStatus\":1,\"chargingStatus\":8,"
                + "\"batteryDetectStatus\":1,\"droneStatus\":2,\"batteryTemperature\":35.5,\"percentRemaining\":80,"
                + "\"chargingVoltage\":12.5,\"chargingCurrent\":3.2,\"chargingTotalTime\":3600,\"chargingDuration\":600}", "post_reply");
        // Voltage 12.5 and current 3.2 appear in the event as 125 and 32, ten times the posted
        // values; chargingStatus 8 reads as CHARGE_STATUS_FAULT and droneStatus 2 as
        // DRONE_STATUS_POWER_OFF.
        assertTrue(events.contains("Charger update CONNECTED CHARGE_STATUS_FAULT BATTERY_DETECT_YES DRONE_STATUS_POWER_OFF 125 32"));
        assertNear(35.5f, charger.getBatteryManager().getBatteryTemperature());
        assertEquals(80, charger.getBatteryManager().getPercentRemaining());
        // Total time and duration pass through unchanged as the posted 3600 and 600.
        assertEquals(3600, charger.getChargingTotalTime());
        assertEquals(600, charger.getChargingDuration());
    }

    @Test
    public void edgeComputingPost() throws Exception {
        EdgeComputing edge = connectDock().getEdgeComputing();
        sendAndAwaitReply(edge(3.5, 1.0, 1), "post_reply");
        // The event shows the top-level androidPowerState 1 as POWER_ON and NVIDIAPowerState 0 as
        // POWER_OFF, while the power supply controller's own NVIDIA state of 1 reads as POWER_ON
        // below.
        assertTrue(events.contains("EdgeComputing update POWER_ON POWER_OFF"));
        assertEquals(ConnStatus.CONNECTED, edge.getGPSLocator().getConnStatus());
        assertEquals(1, edge.getGPSLocator().getSouthOrNorth());
        assertEquals(1139001, edge.getGPSLocator().getLongitude());
        assertNear(30.5f, edge.getHygrothermograph().getTemperature());
        assertNear(18.5f, edge.getSolarPanel().getVoltage());
        assertNear(2.25f, edge.getSolarPanel().getCurrent());
        assertEquals(ConnStatus.CONNECTED, edge.getAliCloudConnStatus());
        assertEquals(PowerState.POWER_ON, edge.getPowerSupplyController().getNVIDIAPowerState());
        MeteorologicalStation station = edge.getMeteorologicalStation();
        assertNear(270.5f, station.getWindDirection());
        assertNear(90f, station.getHygrothermograph().getHumidity());
        assertNear(1f, station.getRainGauge().getRainfall());
        // CSAlarmCode and CSAlarmParam are read as plain integers from the top level of the post.
        assertEquals(7, edge.getCSAlarmCode());
        assertEquals(9, edge.getCSAlarmParam());
    }

    @Test
    public void airConditionerPost() throws Exception {
        AirConditioner airConditioner = connectDock().getAirConditioner();
        sendAndAwaitReply("{\"type\":\"post\",\"group\":4,\"connectionState\":1,\"workingMode\":3,"
                + "\"cabinTemperature\":25.5,\"ventTemperature\":31.5,\"waterloggingValue\":2,\"smokeValue\":3,"
                + "\"fan1SpeedPWM\":40,\"fan2SpeedPWM\":50,\"fan3SpeedPWM\":60,\"replysStatus\":200}", "post_reply");
        // workingMode 3 reads as CONSTANT_TEMPERATURE_MODE.
        assertTrue(events.contains("AirConditioner update CONNECTED CONSTANT_TEMPERATURE_MODE"));
        assertNear(25.5f, airConditioner.getCabinTemperature());
        assertNear(31.5f, airConditioner.getVentTemperature());
        assertEquals(3, airConditioner.getSmokeValue());
        assertEquals(60, airConditioner.getFan3SpeedPWM());
        // replysStatus 200 is above 127, so it is kept as the byte -56.
        assertEquals((byte) 200, airConditioner.getReplysStatus());
    }

    @Test
    public void remoteControlPost() throws Exception {
        RemoteControl remoteControl = connectDock().getRemoteControl();
        sendAndAwaitReply(REMOTE_CONTROL, "post_reply");
        assertTrue(events.contains("RemoteControl update CONNECTED"));
        // RCPowerState 1 maps to POWER_ON, while RCUSBCableStatus is kept as the raw integer.
        assertEquals(PowerState.POWER_ON, remoteControl.getRCPowerState());
        assertEquals(1, remoteControl.getRCUSBCableStatus());
        assertNear(33f, remoteControl.getHygrothermograph().getHumidity());
    }

    @Test
    public void componentChangedOnlyWhenTheStatusChanges() throws Exception {
        connectDock();
        sendAndAwaitReply(canopy(1), "post_reply");
        sendAndAwaitReply(canopy(1), "post_reply");
        // Two identical connected posts give a single onComponentChanged; only a change of
        // connection status fires it again.
        assertEquals(1, count("onComponentChanged Canopy CONNECTED"));
        sendAndAwaitReply(canopy(0), "post_reply");
        assertEquals(1, count("onComponentChanged Canopy DISCONNECTED"));
        // All three posts still produce an update event, whatever their connection state.
        assertEquals(3, count("Canopy update CONNECTED CANOPY_STATUS_OPEN") + count("Canopy update DISCONNECTED CANOPY_STATUS_OPEN"));
    }

    @Test
    public void weatherChecksFollowThePosts() throws Exception {
        MeteorologicalStation station = connectDock().getEdgeComputing().getMeteorologicalStation();
        // Between the two posts the wind drops from 9.5 to 8.0, rainfall rises from 1.0 to 1.5 and
        // the station hygrometer connects; the check's bit set moves from 0b001111 to 0b111011,
        // and isRaining becomes true only with the second rainfall.
        sendAndAwaitReply(edge(9.5, 1.0, 0), "post_reply");
        assertFalse(station.getRainGauge().isRaining());
        assertEquals(0b001111, station.environmentalCheck());
        sendAndAwaitReply(edge(8.0, 1.5, 1), "post_reply");
        assertTrue(station.getRainGauge().isRaining());
        assertEquals(0b111011, station.environmentalCheck());
    }

    @Test
    public void postLackingAFieldChangesNothing() throws Exception {
        DNEST product = connectDock();
        // The canopy post is parsed, one nested field is removed and the result is published raw,
        // since this post gets no post_reply to wait for.
        JSONObject post = new JSONObject(canopy(1));
        post.getJSONObject("anemograph").remove("windSpeed");
        dock.publish(post.toString());
        // Waiting on the next post's reply gives the broken post time to be handled, and a total
        // of one post_reply shows the broken post got none.
        sendAndAwaitReply(REMOTE_CONTROL, "post_reply");
        assertEquals(1, dockReceived("post_reply").size());
        // The canopy keeps its defaults, DISCONNECTED and a temperature of 0, although the post
        // carried connectionState 1 and 21.5, so none of its fields were applied.
        assertEquals(ConnStatus.DISCONNECTED, product.getCanopy().getConnectionState());
        assertNear(0f, product.getCanopy().getThermohygrograph_1().getTemperature());
        assertEquals(0, count("onComponentChanged Canopy CONNECTED"));
        assertFalse(events.contains("Canopy update CONNECTED CANOPY_STATUS_OPEN"));
    }
}
