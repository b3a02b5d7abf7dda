/*
 * Package-private listener for server connection completion and connection loss.
 */
package com.eldetix.eldetix_sdk.Manager;

interface ConnectServerCallback {

    void connectComplete(boolean isReconnect, String serverURI);

    void connectionLost(Throwable throwable);
}
