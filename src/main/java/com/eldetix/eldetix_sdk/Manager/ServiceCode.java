/*
 * Command codes carried as the "code" field of service messages, each constant holding its numeric
 * code. The codes are grouped into ranges, with gaps such as 0x0e–0x27 and 0x7a.
 */
package com.eldetix.eldetix_sdk.Manager;

public enum ServiceCode {

    SYSTEM_RESET(0x00),                             // 系统重启
    RC_TURN_ON(0x01),                               // 遥控器开机
    RC_TURN_OFF(0x02),                              // 遥控器关机
    ANDROID_POWER_ON(0x03),                         // 安卓开机
    ANDROID_POWER_OFF(0x04),                        // 安卓关机
    NVIDIA_POWER_ON(0x05),                          // Nvidia开机
    NVIDIA_POWER_OFF(0x06),                         // Nvidia关机
    RC_PLUG_IN(0x07),                               // 遥控器插入
    RC_PLUG_OUT(0x08),                              // 遥控器拔出

    ONE_CLICK_FLIGHT_PREPARATION(0x09),             // 一键飞行准备
    ONE_CLICK_CHARGING(0x0a),                       // 一键充电
    ONE_CLICK_FLIGHT_PREPARATION_STOP(0x0b),        // 一键飞行准备取消
    ONE_CLICK_CHARGING_STOP(0x0c),                  // 一键充电取消
    ONE_CLICK_CHARGING_ENFORCEDLY(0x0d),            // 强制一键充电

    CANOPY_RESET(0x28),                             // 顶盖重启
    CANOPY_OPEN(0x29),                              // 打开顶盖
    CANOPY_CLOSE(0x2a),                             // 关闭顶盖

    POSITION_BAR_RESET(0x50),                       // 龙门架重启
    POSITION_BAR_LOCK(0x51),                        // 龙门架上锁
    POSITION_BAR_UNLOCK(0x52),                      // 龙门架解锁

    CHARGE_START(0x79),                             // 充电开始
    CHARGE_STOP(0x7b),                              // 充电停止
    BATTERY_TURN_ON(0x7c),                          // 电池开机
    BATTERY_TURN_OFF(0x7d),                         // 电池关机

    PARAMETER_GET(0xa1),                            // 读取配置参数
    PARAMETER_SET(0xa2),                            // 写入配置参数

    AIR_CONDITION_MODE_IDLE(0xc9),                  // 空调待机
    AIR_CONDITION_MODE_STRONGCOLD(0xca),            // 空调强制制冷
    AIR_CONDITION_MODE_AUTOCOLD(0xcb),              // 空调自动制冷
    AIR_CONDITION_MODE_STRONGHEAT(0xcc),            // 空调强制制热
    AIR_CONDITION_MODE_AUTOHEAT(0xcd),              // 空调自动制热
    AIR_CONDITION_MODE_VENTILATE(0xce),             // 空调通风

    ALARM_CANOPY_ERR_OPEN(0xf1),                    // 顶盖错误开盖
    ALARM_UVA_TAKE_OFF_READY(0xf2),                 // 无人机准备起飞
    ALARM_UVA_TAKE_OFF(0xf3),                       // 无人机起飞
    ALARM_UVA_HOMEWARD_VOYAGE(0xf4),                // 无人机返航

    ;

    /**
     * Set once by the constructor from the declared hex literal; for example 0xa1 is 161 on the
     * wire.
     */
    private int value = 0;

    ServiceCode(int param) {
        this.value = param;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search over all constants; a code that matches none, such as 0x0e or 0x7a, returns
     * null, so callers must handle null.
     */
    public static ServiceCode convert(int value) {
        for (ServiceCode serviceCode : values()) {
            if (serviceCode.getValue() == value) {
                return serviceCode;
            }
        }
        return null;
    }
}
