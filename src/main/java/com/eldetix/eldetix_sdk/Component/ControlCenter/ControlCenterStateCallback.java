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
     * Nothing in ControlCenter shown here calls this method.
     */
    void onUpdate();

    /**
     * levelCode carries the raw thing code, not the level.
     */
    void onThingsPost(ThingLevel thingLevel, int levelCode);

    void onOperateResult(ServiceCode operateCode, ServiceResult result);

    void onGetConfigVersionInfo(int versionInfo, int configParameters);

    void onGetConfig(ServiceResult result, ConfigParameter param, int value);

    void onSetConfig(ServiceResult result, ConfigParameter param, ConfigFailReason reason);
}
