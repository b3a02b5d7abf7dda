/*
 * Receives charger state snapshots and command results. The voltage and current arguments are
 * integers in tenths, as Charger.onPost produces them by multiplying by 10 and truncating.
 */
package com.eldetix.eldetix_sdk.Component.Charger;

import com.eldetix.eldetix_sdk.Component.ConnStatus;
import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

/**
 * @Title: ChargerStateCallback
 * @Package com.eldetix.eldetix_sdk.Component.Charger
 * @Description:
 */
public interface ChargerStateCallback {

    void onUpdate(ConnStatus connStatus, ChargeState chargingStatus, BatteryDetectState batteryStatus,
                  DroneSwitchState droneStatus, int chargerOutputVoltage, int chargerOutputCurrent);

    void onOperateResult(ServiceCode code, ServiceResult result);
}
