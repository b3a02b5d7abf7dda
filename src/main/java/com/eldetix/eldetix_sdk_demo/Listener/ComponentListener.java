package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigFailReason;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ConfigParameter;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

/**
 * @ClassName ComponentListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 组件 接口回调
 */
public interface ComponentListener {

    /**
     * 操作结果回调接口
     * @param code 操作命令码
     * @param result 操作结果
     */
    void onOperationResult(ServiceCode code, ServiceResult result);

    /**
     * setParam 结果回调
     * @param result 操作结果
     * @param parameter 配置项
     * @param failReason 失败原因 只有当result为fail时，该值有效
     */
    void onSetParam(ServiceResult result, ConfigParameter parameter, ConfigFailReason failReason);

    /**
     * getParam 结果回调
     * @param result 操作结果
     * @param parameter 配置项
     * @param value 配置项对应的值
     */
    void onGetParam(ServiceResult result,ConfigParameter parameter,int value);


}
