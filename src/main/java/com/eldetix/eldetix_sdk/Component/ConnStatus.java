/*
 * Two-value connection status with an ordinal lookup: convert(1) gives CONNECTED, and 0 or any
 * other int, such as 2, gives DISCONNECTED.
 */
package com.eldetix.eldetix_sdk.Component;

public enum ConnStatus {
    DISCONNECTED,//断开
    CONNECTED;//连接

    public static ConnStatus convert(int ordinal)
    {
        ConnStatus status = DISCONNECTED;
        for(ConnStatus tmp : values())
        {
            if(tmp.ordinal() == ordinal)
            {
                status = tmp;
                break;
            }
        }
        return status;
    }
}
