/*
 * Listener for a position bar: onUpdate carries connection status and lock state, and
 * onOperateResult carries a service command's code and result.
 */
package com.eldetix.eldetix_sdk.Component.PositionBar;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

public interface PositionBarStateCallback {

    void onUpdate(ConnStatus connStatus, PositionBarState positionBarState);

    void onOperateResult(ServiceCode serviceCode, ServiceResult serviceResult);
}
