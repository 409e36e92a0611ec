/*
 * Holds one emoji mapping: an int image resource paired with the bracketed text code that stands
 * for it, plus an ID field that is set only through its setter.
 */
package com.dratetix.cs.bean;

/**
 * 表情实体类
 */
public class EmotionEntity {

    /**
     * 表情标识
     */
    private int emotionID;

    /**
     * 表情图片资源
     */
    private int emotionPath;

    /**
     * 表情相对应的文字
     */
    private String emotionCode;

    /**
     * 表情标识
     */
    public int getEmotionID() {
        return emotionID;
    }

    /**
     * 表情标识
     */
    public void setEmotionID(int emotionID) {
        this.emotionID = emotionID;
    }

    /**
     * 表情资源地址
     */
    public int getEmotionPath() {
        return emotionPath;
    }

    /**
     * 表情资源地址
     */
    public void setEmotionPath(int emotionPath) {
        this.emotionPath = emotionPath;
    }

    /**
     * 表情对应的文字
     */
    public String getEmotionCode() {
        return emotionCode;
    }

    /**
     * 表情对应的文字
     */
    public void setEmotionCode(String emotionCode) {
        this.emotionCode = emotionCode;
    }

    /**
     * Sets only the image resource and the text code; emotionID keeps the int default 0 until
     * setEmotionID is called.
     */
    public EmotionEntity(int emotionPath, String emotionCode) {
        this.emotionPath = emotionPath;
        this.emotionCode = emotionCode;
    }

}
