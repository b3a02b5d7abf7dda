/*
 * Adds canopy and air conditioner components to the inherited five, using the same lazy
 * double-checked locking. Every getter locks on the same product object, so all seven getters
 * share one monitor.
 */
package com.eldetix.eldetix_sdk.Product;

import com.eldetix.eldetix_sdk.Component.AirConditioner.AirConditioner;
import com.eldetix.eldetix_sdk.Component.Canopy.Canopy;

/**
 * @ClassName </b>:DNEST.java
 * @Description </b>:Package:com.eldetix.eldetix_sdk.Product
 * dock产品，包括所有的dock产品组件
 */
public class DNEST extends BaseProduct{

    public DNEST(String deviceName, String deviceSerial){
        super(deviceName,deviceSerial);

    }

    /**
     * Volatile so that a thread reading a non-null value outside the lock sees a fully constructed
     * component.
     */
    private volatile Canopy mCanopy;
    private volatile AirConditioner mAirConditioner;


    public Canopy getCanopy() {
        if (mCanopy == null) {
            synchronized (this) {
                if (mCanopy == null) {
                    mCanopy = new Canopy();
                }
            }
        }
        return mCanopy;
    }

    public AirConditioner getAirConditioner() {
        if (mAirConditioner == null) {
            synchronized (this) {
                if (mAirConditioner == null) {
                    mAirConditioner = new AirConditioner();
                }
            }
        }
        return mAirConditioner;
    }

}
