/*
 * Receives air conditioner updates. onUpdate gets the connection state and working mode, and
 * onOperateResult gets a command's service code and result.
 */
package com.eldetix.eldetix_sdk.Component.AirConditioner;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface AirConditionerStateCallback {
    //连接状态，工作模式
    void onUpdate(ConnStatus connStatus, AirConditionerWorkingMode workingMode);
    void onOperateResult(ServiceCode code, ServiceResult result);
}
