package com.eldetix.eldetix_sdk_demo.Listener;

import com.eldetix.eldetix_sdk.Component.Charger.BatteryDetectState;
import com.eldetix.eldetix_sdk.Component.Charger.ChargeState;
import com.eldetix.eldetix_sdk.Component.Charger.DroneSwitchState;
import com.eldetix.eldetix_sdk.Component.ConnStatus;

/**
 * @ClassName ChargerListener.java
 * @Description Package:com.eldetix.eldetix_sdk_demo.Listener
 * 充电器 接口回调
 */
public interface ChargerListener extends ComponentListener {

    /**
     * 获取充电器信息
     * @param connStatus 服务器连接状态
     * @param chargeState 充电反馈信息
     * @param bdState 电池是否在位
     * @param dsState 飞机是否在位
     * @param soc 电池剩余电量百分比
     * @param temperature 电池温度
     */
    void onPost(ConnStatus connStatus,
                ChargeState chargeState,
                BatteryDetectState bdState,
                DroneSwitchState dsState,
                int soc,
                int temperature
                );


}
