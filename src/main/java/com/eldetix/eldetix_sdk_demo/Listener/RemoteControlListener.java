package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * @ClassName RemoteControlListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 遥控器 接口回调
 */
public interface RemoteControlListener extends ComponentListener {

    /**
     * 连接信息回调
     * @param connStatus 连接状态
     */
    void onPost(ConnStatus connStatus);
}
