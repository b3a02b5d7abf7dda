package com.eldetix.eldetix_sdk.Component.ControlCenter;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

/**
 * @Title: ControlCenterStateCallback
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public interface ControlCenterStateCallback {
    /**
     * Nothing in the SDK calls this method.
     */
    void onUpdate();

    /**
     * Carries the raw thing code, as the dock sent it.
     */
    void onThingsPost(ThingLevel thingLevel, int thingCode);

    void onOperateResult(ServiceCode operateCode, ServiceResult result);

    void onGetConfigVersionInfo(int versionInfo, int configParameters);

    void onGetConfig(ServiceResult result, ConfigParameter param, int value);

    void onSetConfig(ServiceResult result, ConfigParameter param, ConfigFailReason reason);
}
