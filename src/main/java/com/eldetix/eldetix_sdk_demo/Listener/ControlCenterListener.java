package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * @ClassName ControlCenterListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 机场 接口回调
 */
public interface ControlCenterListener extends ComponentListener {

    /**
     * 服务器连接状态改变的回调方法
     *
     * @param serverConnStatus 连接状态
     * @param errorCode       连接失败原因码
     */
    void onServerConnectionChanged(ConnStatus serverConnStatus, int errorCode);

    /**
     * 飞机连接状态改变的回调方法
     *
     * @param connStatus       连接状态
     * @param deviceInfo     设备信息
     */
    void onDeviceConnectionChanged(ConnStatus connStatus,String deviceInfo);

    /**
     * 获取版本信息回调
     * @param configVersion 当前版本号
     * @param subConfigVersion 当前子版本号
     */
    void onGetConfigVersionInfo(int configVersion, int subConfigVersion);
}
