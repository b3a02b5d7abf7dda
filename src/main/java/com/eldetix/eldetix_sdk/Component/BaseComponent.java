package com.eldetix.eldetix_sdk.Component;

import com.eldetix.eldetix_sdk.Manager.ServiceCode;
import com.eldetix.eldetix_sdk.Manager.ServiceResult;

/**
 * 组件基类
 */
public abstract class BaseComponent {
    /**
     * Subclasses build their own sensor objects in their constructors; this base holds no state.
     */
    public BaseComponent()
    {
        //构造函数
    }

    /**
     * Called after a dock post has been stored in the component; the base does nothing.
     */
    public void onPost() {
    }

    /**
     * Called with the dock's reply to a command that the component sent; the base does nothing.
     */
    public void onOperateReply(ServiceCode code, ServiceResult result) {
    }
}
