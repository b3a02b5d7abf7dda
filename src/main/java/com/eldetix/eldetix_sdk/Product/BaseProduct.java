/*
 * Keeps a device's name and serial, both set once in the constructor, and gives out one lazily
 * created instance of each of five components per product object. Each component getter uses
 * double-checked locking: a quick null check without a lock, then a second check inside a lock on
 * the product itself. This way, concurrent first calls build only one instance, and later calls
 * skip the lock entirely.
 */
package com.eldetix.eldetix_sdk.Product;

import com.eldetix.eldetix_sdk.Component.Charger.Charger;
import com.eldetix.eldetix_sdk.Component.ControlCenter.ControlCenter;
import com.eldetix.eldetix_sdk.Component.EdgeComputing.EdgeComputing;
import com.eldetix.eldetix_sdk.Component.PositionBar.PositionBar;
import com.eldetix.eldetix_sdk.Component.RemoteControl.RemoteControl;

/**
 * @ClassName BaseProduct.java
 * @Description Package:com.eldetix.eldetix_sdk.Product
 * dock基类
 */
public abstract class BaseProduct {
    /**
     * Assigned only in the constructor and never checked for null, so the getters return whatever
     * the caller passed in.
     */
    private String deviceName;
    private String deviceSerial;

    public BaseProduct(String deviceName, String deviceSerial) {
        this.deviceName = deviceName;
        this.deviceSerial = deviceSerial;
    }


    /**
     * These fields must stay volatile for the double-checked locking to work. Without it, a thread
     * that skips the lock could read a non-null reference to a component whose construction is not
     * yet visible to it.
     */
    private volatile ControlCenter mControlCenter;
    private volatile Charger mCharger;
    private volatile PositionBar mPositionBar;
    private volatile EdgeComputing mEdgeComputing;
    private volatile RemoteControl mRemoteControl;


    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }


    public ControlCenter getControlCenter(){
        if (mControlCenter == null) {
            synchronized (this) {
                // The second check catches a thread that passed the first check but waited for the
                // lock while another thread created the instance. Without it, the first instance
                // would be replaced and callers could hold different objects.
                if (mControlCenter == null) {
                    mControlCenter = new ControlCenter();
                }
            }
        }
        return mControlCenter;
    }

    public Charger getCharger() {
        if (mCharger == null) {
            synchronized (this) {
                if (mCharger == null) {
                    mCharger = new Charger();
                }
            }
        }
        return mCharger;
    }

    public PositionBar getPositionBar(){
        if (mPositionBar == null) {
            synchronized (this) {
                if (mPositionBar == null) {
                    mPositionBar = new PositionBar();
                }
            }
        }
        return mPositionBar;
    }

    public EdgeComputing getEdgeComputing(){
        if (mEdgeComputing == null) {
            synchronized (this) {
                if (mEdgeComputing == null) {
                    mEdgeComputing = new EdgeComputing();
                }
            }
        }
        return mEdgeComputing;
    }

    public RemoteControl getRemoteControl(){
        if (mRemoteControl == null) {
            synchronized (this) {
                if (mRemoteControl == null) {
                    mRemoteControl = new RemoteControl();
                }
            }
        }
        return mRemoteControl;
    }


}
