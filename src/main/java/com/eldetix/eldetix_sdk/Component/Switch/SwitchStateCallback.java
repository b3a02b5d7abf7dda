/*
 * Receives each cached power state report from Switch and the outcome of its control requests.
 */
package com.eldetix.eldetix_sdk.Component.Switch;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface SwitchStateCallback {

    //Switch status update
    void onUpdate(SwitchState androidBoxState, SwitchState NVIDIABoxState);

    //Switch controls the response.
    void onOperateResult(ServiceCode code, ServiceResult result);
}
