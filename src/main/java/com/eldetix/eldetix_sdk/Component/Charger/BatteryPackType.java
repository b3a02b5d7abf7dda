package com.eldetix.eldetix_sdk.Component.Charger;

/**
 * @Title: BatteryPackType
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public enum BatteryPackType {
    /**
     * The charger code shown never reads or converts this enum, so any mapping from raw values
     * lives elsewhere.
     */
    BATTERY_PACK_TYPE_2S,

    BATTERY_PACK_TYPE_3S,

    BATTERY_PACK_TYPE_4S,
}
