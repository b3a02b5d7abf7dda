package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.Canopy.CanopyState;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * @ClassName CanopyListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 天博 接口回调
 */
public interface CanopyListener extends ComponentListener {

    /**
     * 获取天博开关状态
     * @param canopyState
     */
    void onPost(ConnStatus connStatus,CanopyState canopyState);
}
