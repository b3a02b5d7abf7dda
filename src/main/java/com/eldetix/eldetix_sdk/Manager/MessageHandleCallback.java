/*
 * Package-private sink for parsed incoming MQTT messages; MqttManager.messageArrived calls exactly
 * one method per routed message, on the MQTT client's callback thread rather than the UI thread.
 */
package com.eldetix.eldetix_sdk.Manager;

import org.json.JSONObject;

interface MessageHandleCallback {

    void onLogin(final JSONObject msgJsonObj);

    void onHeartbeat(final JSONObject msgJsonObj);

    void onThing(final JSONObject msgJsonObj);

    void onServiceReply(final JSONObject msgJsonObj);

    void onCanopyPost(final JSONObject msgJsonObj);

    void onPositionBarPost(final JSONObject msgJsonObj);

    void onChargePost(final JSONObject msgJsonObj);

    void onEdgeComputingPost(final JSONObject msgJsonObj);

    void onAirConditionerPost(final JSONObject msgJsonObj);

    void onRemoteControlPost(final JSONObject msgJsonObj);
}
