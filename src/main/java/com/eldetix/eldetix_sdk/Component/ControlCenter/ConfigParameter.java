/*
 * Indexes of the configurable parameters, each with an explicit integer that ControlCenter sends
 * when reading or writing a parameter; convert maps an index back to its constant.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * @Title: ConfigParameter
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public enum ConfigParameter {
    /**
     * Index 0 is the parameter that ControlCenter.getConfigVersionInfo requests.
     */
    SERVICE_PARAM_VERSION(0),//参数版本信息

    SERVICE_PARAM_POST_RATE_CANOPY(1),//设置UAV的运行信息上传的频率

    SERVICE_PARAM_POST_RATE_POSBAR(2),//设置机械臂位置信息上传的频率

    SERVICE_PARAM_POST_RATE_CD(3),//设置充电箱设备上传的频率

    SERVICE_PARAM_POST_RATE_EDGE(4),//设置边缘系统上传的频率

    SERVICE_PARAM_BATTERY_TYPE(5),//电池类型

    @Deprecated
    SERVICE_PARAM_FORCE_POWER_ON_CHARGE(6),//是否强制上电充电

    SERVICE_PARAM_COOL_SETPOINT(7),//开始制冷的温度点

    SERVICE_PARAM_HEAT_SETPOINT(8),//开始制热的温度点

    SERVICE_PARAM_AIR_ROOM_MAXTEM(9),//仓内最高温度

    SERVICE_PARAM_AIR_ROOM_MINTEM(10),//仓内最低温度

    SERVICE_PARAM_POST_RATE_AC(11),//设置机舱设备上传频率

    SERVICE_PARAM_POST_RATE_RC(12),//设置遥控器设备上传频率

    SERVICE_PARAM_STRIP_LIGHT_BRIGHTNESS(13),//灯带亮度

    SERVICE_PARAM_CANOPY_DELAY_TIME(14)//开舱延时
    ;



    private int value;

    private ConfigParameter(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Unlike the other converters here, an unknown index such as 15 or -1 returns null rather than
     * a default, so callers must check for null.
     */
    public static ConfigParameter convert(int value) {
        for (ConfigParameter type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return null;
    }

}
