/*
 * Wraps a Paho MQTT client for talking to a device. Connect, subscribe, unsubscribe, publish and
 * disconnect each queue a task on a cached thread pool, and every task locks this manager so only
 * one touches the client at a time. Outgoing replies and service commands are hand-built JSON
 * strings sent to topics under eldetix/dnest/<responseDeviceSerial>/server/. Incoming messages on
 * the matching client/ topics are parsed as JSON and routed by the last topic segment, and post
 * messages also by their "group" field, to the MessageHandleCallback. Connection events set
 * HSSDKManager's isServerConnected and notify the SDK callback on the UI thread.
 */
package com.eldetix.eldetix_sdk.Manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONException;
import org.json.JSONObject;

public class MqttManager {

    /**
     * Last topic segments: messageArrived compares the text after the final '/' of an incoming
     * topic with these constants to choose a handler.
     */
    private static final String TOPIC_SUFFIX_LOGIN = "login";
    private static final String TOPIC_SUFFIX_HEARTBEAT = "heartbeat";
    private static final String TOPIC_SUFFIX_THING = "thing";
    private static final String TOPIC_SUFFIX_SERVICE = "service";
    private static final String TOPIC_SUFFIX_POST = "post";

    private static final String TOPIC_SUFFIX_LOGIN_REPLY = "login_reply";
    private static final String TOPIC_SUFFIX_HEARTBEAT_REPLY = "heartbeat_reply";
    private static final String TOPIC_SUFFIX_THING_REPLY = "thing_reply";
    private static final String TOPIC_SUFFIX_SERVICE_REPLY = "service_reply";
    private static final String TOPIC_SUFFIX_POST_REPLY = "post_reply";

    /**
     * Written as the "op" field by sendControlService: 0 asks the device to execute the command, 1
     * to cancel it.
     */
    public static final int SERVICE_OP_EXECUTE = 0;
    public static final int SERVICE_OP_CANCEL = 1;

    /**
     * Null before the first connect and after disconnect, and replaced on every connect; each
     * operation checks it while holding the manager lock, and any call made while it is null does
     * nothing.
     */
    private MqttClient mClient;
    private ConnectServerCallback mConnectServerCallback;
    private MessageHandleCallback mMessageHandleCallback;
    /**
     * A cached pool runs queued tasks on separate threads, and Java monitors are not fair, so two
     * queued tasks are not guaranteed to take the lock in the order they were submitted.
     */
    private ExecutorService mCachedThreadPool;

    /**
     * Settings from the last connect call, kept so that reconnect can replay them; they are
     * written on the calling thread after the connect task has been queued.
     */
    private String serverURL;
    private boolean automaticReconnect;
    private boolean cleanSession;
    private int timeout;
    private int keepAliveInterval;

    /**
     * The handler receives every parsed incoming message and is called without a null check, so it
     * must not be null.
     */
    public MqttManager(MessageHandleCallback messageHandleCallback) {
        this.mCachedThreadPool = Executors.newCachedThreadPool();
        this.mMessageHandleCallback = messageHandleCallback;
    }

    /**
     * Returns immediately; the real work runs on a pool thread and holds the manager lock for the
     * whole blocking connect, so other queued tasks wait until the connect succeeds or times out.
     */
    void connect(String serverURL, boolean automaticReconnect, boolean cleanSession, int timeout, int keepAliveInterval) {
        mCachedThreadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MqttManager.this) {
                            try {
                                // An existing client is disconnected and closed only if it reports
                                // connected; otherwise its reference is just dropped before the
                                // new client is built.
                                if (mClient != null) {
                                    if (mClient.isConnected()) {
                                        mClient.disconnect();
                                        mClient.close();
                                    }
                                    mClient = null;
                                }

                                // A random client ID and in-memory persistence mean each connect
                                // is a fresh client with no saved state carried over from earlier
                                // sessions.
                                mClient = new MqttClient(serverURL, MqttClient.generateClientId(), new MemoryPersistence());
                                MqttConnectOptions options = new MqttConnectOptions();
                                options.setAutomaticReconnect(automaticReconnect);
                                options.setCleanSession(cleanSession);
                                options.setConnectionTimeout(timeout);
                                options.setKeepAliveInterval(keepAliveInterval);
                                options.setMaxInflight(100);
                                // The callback is set before connect so that connectComplete,
                                // connectionLost and messageArrived are delivered for this
                                // connection.
                                mClient.setCallback(new MyMqttCallback());
                                mClient.connect(options);

                            } catch (MqttException e) {
                                e.printStackTrace();
                                // A connect that fails is reported to the app like a lost connection.
                                new MyMqttCallback().connectionLost(e);
                            }
                        }
                    }
                }
        );
        this.serverURL = serverURL;
        this.automaticReconnect = automaticReconnect;
        this.cleanSession = cleanSession;
        this.timeout = timeout;
        this.keepAliveInterval = keepAliveInterval;
    }

    /**
     * Queued and asynchronous; with no client the task does nothing, and a broker error is only
     * printed.
     */
    void subscribe(final String topic, final int qos) {
        mCachedThreadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MqttManager.this) {
                            if (mClient != null) {
                                try {
                                    mClient.subscribe(topic, qos);
                                } catch (MqttException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
        );
    }

    /**
     * Asynchronous like subscribe; a missing client makes the task a no-op.
     */
    void unsubscribe(final String topic) {
        mCachedThreadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MqttManager.this) {
                            try {
                                if (mClient != null) {
                                    mClient.unsubscribe(topic);
                                }
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Every sender in this class passes QoS 0 and retained false; the message is built and
     * published inside the lock on a pool thread, so the caller never sees a failure.
     */
    void publish(final String topic, final byte[] msg, final boolean isRetained, final int qos) {
        mCachedThreadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MqttManager.this) {
                            try {
                                if (mClient != null) {
                                    MqttMessage message = new MqttMessage();
                                    message.setRetained(isRetained);
                                    message.setQos(qos);
                                    message.setPayload(msg);
                                    mClient.publish(topic, message);
                                }
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    /**
     * Runs on the caller's thread while holding the lock; the connect task it queues must wait for
     * that lock until this method returns. It does nothing before the first connect or after
     * disconnect, and if close throws, the exception is printed and neither the reference is
     * cleared nor connect queued.
     */
    synchronized void reconnect() {
        try {
            if (mClient != null) {
                mClient.close();
                mClient = null;
                connect(serverURL, automaticReconnect, cleanSession, timeout, keepAliveInterval);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * If disconnect throws, close is skipped and the client reference stays set.
     */
    void disconnect() {
        mCachedThreadPool.execute(
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MqttManager.this) {
                            try {
                                if (mClient != null) {
                                    mClient.disconnect();
                                    mClient.close();
                                    mClient = null;
                                }
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    void setConnectServerCallback(ConnectServerCallback connectServerCallback) {
        this.mConnectServerCallback = connectServerCallback;
    }

    /**
     * Builds {"status":1,"direction":"down","type":"login"}; the topic uses responseDeviceSerial
     * as it is at call time.
     */
    void sendLoginReply() {
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"status\"").append(":").append(1).append(",");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"login\"");
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/login_reply";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * Payload is {"direction":"down","type":"heartbeat"}, published to the server/heartbeat_reply
     * topic.
     */
    void sendHeartbeatReply() {
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"heartbeat\"");
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/heartbeat_reply";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * Payload is {"direction":"down","type":"post"}, published to the server/post_reply topic.
     */
    void sendPostReply() {
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"post\"");
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/post_reply";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * The level and code are echoed unchanged; for example level 2 and code 5 give
     * {"direction":"down","type":"thing","level":2,"code":5}.
     */
    void sendThingReply(int level, int code) {
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"thing\"").append(",");
        msg.append("\"level\"").append(":").append(level).append(",");
        msg.append("\"code\"").append(":").append(code);
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/thing_reply";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * For example, RC_TURN_ON with SERVICE_OP_EXECUTE gives
     * {"direction":"down","type":"service","code":1,"op":0} on the server/service topic.
     */
    public void sendControlService(int code, int op) {
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"service\"").append(",");
        msg.append("\"code\"").append(":").append(code).append(",");
        msg.append("\"op\"").append(":").append(op);
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/service";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * Unlike sendControlService, there is no "op" field; for index 3 the payload is
     * {"direction":"down","type":"service","code":161,"params":{"index":3}}, since PARAMETER_GET
     * is 0xa1.
     */
    public void sendConfigParamGet(int index) {
        int code = ServiceCode.PARAMETER_GET.getValue();
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"service\"").append(",");
        msg.append("\"code\"").append(":").append(code).append(",");
        msg.append("\"params\"").append(":").append("{");
        msg.append("\"index\"").append(":").append(index);
        msg.append("}");
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/service";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * For index 3 and value 20 the payload is
     * {"direction":"down","type":"service","code":162,"params":{"index":3,"value":20}}, because
     * PARAMETER_SET is 0xa2.
     */
    public void sendConfigParamSet(int index, int value) {
        int code = ServiceCode.PARAMETER_SET.getValue();
        StringBuilder msg = new StringBuilder();
        msg.append("{");
        msg.append("\"direction\"").append(":").append("\"down\"").append(",");
        msg.append("\"type\"").append(":").append("\"service\"").append(",");
        msg.append("\"code\"").append(":").append(code).append(",");
        msg.append("\"params\"").append(":").append("{");
        msg.append("\"index\"").append(":").append(index).append(",");
        msg.append("\"value\"").append(":").append(value);
        msg.append("}");
        msg.append("}");
        String topic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/server/service";
        publish(topic, msg.toString().getBytes(), false, 0);
    }

    /**
     * Holds no state of its own, so the fresh instance created in connect's failure path behaves
     * exactly like the one registered on the client.
     */
    private class MyMqttCallback implements MqttCallbackExtended {

        @Override
        public void connectComplete(final boolean reconnect, final String serverURI) {
            ThreadManager.runInUIThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            HSSDKManager.getInstance().sdkManagerCallback.onServerConnected(reconnect, serverURI);
                        }
                    }
            );
            HSSDKManager.getInstance().isServerConnected = true;
            String loginTopic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/client/login";
            subscribe(loginTopic, 0);
            String heartbeatTopic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/client/heartbeat";
            subscribe(heartbeatTopic, 0);
            String postTopic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/client/post";
            subscribe(postTopic, 0);
            String serviceTopic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/client/service_reply";
            subscribe(serviceTopic, 0);
            String thingTopic = "eldetix/dnest/" + HSSDKManager.responseDeviceSerial + "/client/thing";
            subscribe(thingTopic, 0);
        }

        @Override
        public void connectionLost(final Throwable throwable) {
            ThreadManager.runInUIThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            HSSDKManager.getInstance().sdkManagerCallback.onServerDisconnected(throwable);
                        }
                    }
            );
            HSSDKManager.getInstance().isServerConnected = false;
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            String suffix = topic.substring(topic.lastIndexOf("/") + 1);
            try {
                JSONObject msgJsonObj = new JSONObject(new String(message.getPayload()));

                switch (suffix) {
                    case MqttManager.TOPIC_SUFFIX_LOGIN: {
                        mMessageHandleCallback.onLogin(msgJsonObj);
                        break;
                    }
                    case MqttManager.TOPIC_SUFFIX_HEARTBEAT: {
                        mMessageHandleCallback.onHeartbeat(msgJsonObj);
                        break;
                    }
                    case MqttManager.TOPIC_SUFFIX_POST: {
                        // isNull is true when "group" is missing or JSON null, and such a post is
                        // dropped; a group outside 0–5 falls through the switch and is also
                        // ignored.
                        if (msgJsonObj.isNull("group")) {
                            return;
                        }
                        int group = msgJsonObj.getInt("group");

                        // group: 0 canopy, 1 position bar, 2 charge, 3 edge computing, 4 air conditioner, 5 remote control
                        switch (group) {
                            case 0:
                                mMessageHandleCallback.onCanopyPost(msgJsonObj);
                                break;
                            case 1:
                                mMessageHandleCallback.onPositionBarPost(msgJsonObj);
                                break;
                            case 2:
                                mMessageHandleCallback.onChargePost(msgJsonObj);
                                break;
                            case 3:
                                mMessageHandleCallback.onEdgeComputingPost(msgJsonObj);
                                break;
                            case 4:
                                mMessageHandleCallback.onAirConditionerPost(msgJsonObj);
                                break;
                            case 5:
                                mMessageHandleCallback.onRemoteControlPost(msgJsonObj);
                                break;
                        }
                        break;
                    }
                    case MqttManager.TOPIC_SUFFIX_SERVICE_REPLY: {
                        mMessageHandleCallback.onServiceReply(msgJsonObj);
                        break;
                    }
                    case MqttManager.TOPIC_SUFFIX_THING: {
                        mMessageHandleCallback.onThing(msgJsonObj);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Required by the interface; publish results are not tracked.
         */
        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }
    }
}
