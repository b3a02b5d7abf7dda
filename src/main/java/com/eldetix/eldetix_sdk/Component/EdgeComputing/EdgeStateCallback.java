/*
 * Listener that EdgeComputing invokes with its two power states, or with an operation's service
 * code and result.
 */
package com.eldetix.eldetix_sdk.Component.EdgeComputing;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface EdgeStateCallback {

    void onUpdate(PowerState androidPowerState, PowerState NVIDIAPowerState);

    void onOperateResult(ServiceCode code, ServiceResult result);
}
