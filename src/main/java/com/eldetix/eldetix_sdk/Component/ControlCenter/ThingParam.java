/*
 * Immutable wrapper around an event's raw integer parameter, constructible only within its
 * package, as Thing.setParam does.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * @Title: ThingParam
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description:
 */
public class ThingParam {

    private int alarm;

    ThingParam(int alarm) {
        this.alarm = alarm;
    }

    public int getAlarm() {
        return alarm;
    }

}
