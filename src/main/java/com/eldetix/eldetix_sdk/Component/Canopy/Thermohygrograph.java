package com.eldetix.eldetix_sdk.Component.Canopy;

import com.eldetix.eldetix_sdk.Component.EdgeComputing.Hygrothermograph;

/**
 * The canopy's older name for the same meter.
 */
public class Thermohygrograph extends Hygrothermograph {}
