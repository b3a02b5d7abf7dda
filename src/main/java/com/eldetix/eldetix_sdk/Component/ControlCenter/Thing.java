/*
 * Holds the level, decoded code and parameter of the latest event. Its setters are
 * package-private, so only same-package code such as ControlCenter updates it, and all fields stay
 * null until the first update.
 */
package com.eldetix.eldetix_sdk.Component.ControlCenter;

/**
 * @Title: Thing
 * @Package com.eldetix.eldetix_sdk.Component.ControlCenter
 * @Description: 告警/故障信息
 */
public class Thing {

    /**
     * 消息级别
     */
    private ThingLevel mLevel = null;
    public ThingLevel getLevel() {
        return mLevel;
    }

    void setLevel(ThingLevel level) {
        this.mLevel = level;
    }

    /**
     * 消息编码
     */
    private ThingCode mCode = null;
    public ThingCode getCode() {
        return mCode;
    }
    void setCode(ThingCode code) {
        this.mCode = code;
    }

    /**
     * 消息扩展参数
     */
    private ThingParam mParam = null;
    public ThingParam getParam() { return mParam; }
    void setParam(int param){
        this.mParam = new ThingParam(param);
    }
}
