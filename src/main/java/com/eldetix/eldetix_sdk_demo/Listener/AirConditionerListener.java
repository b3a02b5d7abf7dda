package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditionerWorkingMode;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * @ClassName AirConditionerListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 空调 接口回调
 */
public interface AirConditionerListener extends ComponentListener {

    /**
     * 空调状态信息回调
     * @param connStatus 连接状态
     * @param workingMode 状态信息
     */
    void onPost(ConnStatus connStatus, AirConditionerWorkingMode workingMode);
}
