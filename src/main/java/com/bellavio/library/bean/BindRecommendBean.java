/*
 * Holds two independent boolean flags, bindingStatus and tips, each false until its setter runs.
 */
package com.bellavio.library.bean;

public class BindRecommendBean {

    private boolean bindingStatus;


    private boolean tips;

    public boolean isBindingStatus() {
        return bindingStatus;
    }

    public void setBindingStatus(boolean bindingStatus) {
        this.bindingStatus = bindingStatus;
    }

    public boolean isTips() {
        return tips;
    }

    public void setTips(boolean tips) {
        this.tips = tips;
    }
}
