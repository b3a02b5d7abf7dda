/*
 * A stand-in for the DNEST dock device, not the device itself: it speaks the dock's side of
 * shared/protocol.md over MQTT so that the SDK can be tried by hand and tested without a dock.
 * It logs in until answered, then beats every 2 s, answers every service request with success
 * (parameter get/set work on its own table of indexes 0-14), publishes each JSON line given to it
 * on client/<type>, and prints every message that it receives from the SDK, one line each.
 */
package dock;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

public class DockStandIn implements MqttCallback {

    private static final int PARAMETER_GET = 0xa1;
    private static final int PARAMETER_SET = 0xa2;
    private static final int PARAMETER_COUNT = 15;
    private static final int RESULT_SUCCESS = 2;
    private static final int RESULT_FAIL = 3;
    private static final int REASON_PARAM_NO_EXISTS = 1;
    private static final int REASON_READ_ONLY = 3;

    private final String topicRoot;
    private final String name;
    private final PrintStream out;
    private final MqttClient client;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final int[] parameters = new int[PARAMETER_COUNT];
    private volatile boolean loggedIn;
    private int ticks;

    public DockStandIn(String brokerURL, String serial, String name, PrintStream out) throws MqttException {
        this.topicRoot = "eldetix/dnest/" + serial + "/";
        this.name = name;
        this.out = out;
        client = new MqttClient(brokerURL, MqttClient.generateClientId(), new MemoryPersistence());
        client.setCallback(this);
        client.connect();
        client.subscribe(topicRoot + "server/#", 0);
        timer.scheduleAtFixedRate(this::tick, 0, 1, TimeUnit.SECONDS);
    }

    /**
     * Every second: a login until a login_reply came, then a heartbeat every other second.
     */
    private void tick() {
        if (!loggedIn) {
            publish("{\"type\":\"login\",\"name\":" + JSONObject.quote(name) + "}");
        } else if (ticks++ % 2 == 0) {
            publish("{\"type\":\"heartbeat\"}");
        }
    }

    /**
     * Publishes one JSON object on client/<its type>; what is not such an object is only printed.
     */
    public void publish(String line) {
        try {
            JSONObject msg = new JSONObject(line).put("direction", "up");
            client.publish(topicRoot + "client/" + msg.getString("type"), msg.toString().getBytes(), 0, false);
        } catch (JSONException e) {
            out.println("not a JSON object with a type: " + line);
        } catch (MqttException e) {
            e.printStackTrace(out);
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) throws JSONException {
        String suffix = topic.substring(topic.lastIndexOf('/') + 1);
        String payload = new String(message.getPayload());
        out.println(suffix + " " + payload);
        if (suffix.equals("login_reply")) {
            loggedIn = true;
        } else if (suffix.equals("service")) {
            // Paho completes a publish on this callback thread, so the reply goes out from the timer's.
            String reply = reply(new JSONObject(payload)).toString();
            timer.execute(() -> publish(reply));
        }
    }

    /**
     * Success for every code; parameter get and set work on the table, where index 0 is read-only
     * and answers the table's version (1) and size.
     */
    private JSONObject reply(JSONObject request) throws JSONException {
        int code = request.getInt("code");
        JSONObject reply = new JSONObject().put("type", "service_reply").put("code", code).put("result", RESULT_SUCCESS);
        if (code != PARAMETER_GET && code != PARAMETER_SET) {
            return reply;
        }
        JSONObject asked = request.getJSONObject("params");
        int index = asked.getInt("index");
        JSONObject params = new JSONObject().put("index", index);
        reply.put("params", params);
        if (index < 0 || index >= PARAMETER_COUNT || (code == PARAMETER_SET && index == 0)) {
            int reason = index == 0 ? REASON_READ_ONLY : REASON_PARAM_NO_EXISTS;
            reply.put("result", RESULT_FAIL);
            params.put("reason", reason).put("value", 0);
        } else if (code == PARAMETER_SET) {
            parameters[index] = asked.getInt("value");
            params.put("reason", 0);
        } else if (index == 0) {
            params.put("value", 1).put("num", PARAMETER_COUNT);
        } else {
            params.put("value", parameters[index]);
        }
        return reply;
    }

    public void close() throws MqttException {
        timer.shutdownNow();
        client.disconnect();
        client.close();
    }

    @Override
    public void connectionLost(Throwable cause) {
        out.println("connection lost: " + cause);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
    }

    /**
     * Arguments: broker URL, dock serial, device name. Each line of standard input is one JSON
     * object to publish, e.g. {"type":"thing","level":3,"code":1125,"param":4}.
     */
    public static void main(String[] args) throws Exception {
        DockStandIn dock = new DockStandIn(args[0], args[1], args[2], System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                dock.publish(line);
            }
        }
        dock.close();
    }
}
