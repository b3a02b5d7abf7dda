/*
 * Lists canopy states and maps an int to one of them by ordinal.
 */
package com.eldetix.eldetix_sdk.Component.Canopy;

/**
 * 舱盖状态
 */
public enum CanopyState {
    CANOPY_STATUS_UNKNOWN,//未知状态
    CANOPY_STATUS_CLOSE,//关闭状态
    CANOPY_STATUS_OPEN,//打开状态
    CANOPY_STATUS_ERROR,//异常停机
    CANOPY_STATUS_OPENING,//打开中
    CANOPY_STATUS_CLOSING,//关闭中
    CANOPY_STATUS_FAULT;//故障

    /**
     * Ordinals run from 0 to 6, so convert(4) gives CANOPY_STATUS_OPENING. Anything outside that
     * range falls back to CANOPY_STATUS_UNKNOWN, which convert(0) also returns.
     */
    public static CanopyState convert(int ordinal)
    {
        CanopyState state = CANOPY_STATUS_UNKNOWN;
        for(CanopyState tmp : values())
        {
            if(tmp.ordinal() == ordinal)
            {
                state = tmp;
                break;
            }
        }
        return state;
    }
}
