package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.EdgeComputing.PowerState;

/**
 * @ClassName EdgeListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 智能网关 接口回调
 */
public interface EdgeListener extends ComponentListener {

    /**
     * 获取智能网关开关状态
     * @param nowState       最新状态
     * @param lastState      上一次状态
     */
    void onPost(PowerState nowState, PowerState lastState);
}
