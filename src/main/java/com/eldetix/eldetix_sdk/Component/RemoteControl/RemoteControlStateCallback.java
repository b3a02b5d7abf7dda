/*
 * Listener that RemoteControl calls on the UI thread: onUpdate with the connection status,
 * onOperateResult with a command's code and result.
 */
package com.eldetix.eldetix_sdk.Component.RemoteControl;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface RemoteControlStateCallback {

    void onUpdate(ConnStatus connStatus);

    void onOperateResult(ServiceCode serviceCode, ServiceResult serviceResult);
}
