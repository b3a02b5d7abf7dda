package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * @Title: BatteryPackType
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public enum BatteryPackType {
    /**
     * Nothing in the SDK reads or converts this enum; it has no convert method.
     */
    BATTERY_PACK_TYPE_2S,

    BATTERY_PACK_TYPE_3S,

    BATTERY_PACK_TYPE_4S,
}
