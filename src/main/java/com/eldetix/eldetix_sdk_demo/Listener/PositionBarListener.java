package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBarState;

/**
 * @ClassName PositionBarListener.java
 * 定位杆 接口回调
 */
public interface PositionBarListener extends ComponentListener {

    /**
     * 定位杆状态回调方法
     * @param connStatus 连接状态
     * @param positionBarState 定位杆信息
     */
    void onPost(ConnStatus connStatus, PositionBarState positionBarState);
}
