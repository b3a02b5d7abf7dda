/*
 * Receives canopy updates. onUpdate gets the connection and canopy state, and onOperateResult gets
 * a sent command's service code and result.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

/**
 * 舱盖回调
 */
public interface CanopyStateCallback {
    //连接状态，舱盖状态
    void onUpdate(ConnStatus connStatus,  CanopyState canopyState);

    void onOperateResult(ServiceCode code, ServiceResult result);
}
