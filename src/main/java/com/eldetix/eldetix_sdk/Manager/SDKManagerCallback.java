/*
 * App-facing listener; MqttManager calls onServerConnected and onServerDisconnected on the UI
 * thread when the broker connection opens, fails or is lost.
 */
package com.eldetix.eldetix_sdk.Manager;

import com.eldetix.eldetix_sdk.Component.BaseComponent;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

public interface SDKManagerCallback {

    void onServerConnected(boolean isReconnect, String serverURI);

    void onServerDisconnected(Throwable throwable);

    void onProductConnected(String deviceSerial);

    void onProductDisconnected();

    void onComponentChanged(BaseComponent component, ConnStatus connStatus);

    void onRegister();
}
