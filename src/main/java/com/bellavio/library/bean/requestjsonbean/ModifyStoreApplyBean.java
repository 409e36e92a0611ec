/*
 * Pairs the UID of an existing store application with a NewStoreApplyInfoPar holding the new
 * details. Both are plain references with no copying or checks.
 */
package com.bellavio.library.bean.requestjsonbean;

public class ModifyStoreApplyBean {
    /**
     * storeApplyUID : 12345
     */

    private String storeApplyUID;
    /**
     * Null until setModifyInfo runs.
     */
    private NewStoreApplyInfoPar modifyInfo;

    public String getStoreApplyUID() {
        return storeApplyUID;
    }

    public void setStoreApplyUID(String storeApplyUID) {
        this.storeApplyUID = storeApplyUID;
    }

    public NewStoreApplyInfoPar getModifyInfo() {
        return modifyInfo;
    }

    public void setModifyInfo(NewStoreApplyInfoPar modifyInfo) {
        this.modifyInfo = modifyInfo;
    }
}
