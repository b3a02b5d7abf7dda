package com.eldetix.eldetix_sdk.Component;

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
}
