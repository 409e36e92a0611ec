/*
 * Pairs the UID of a store application with a NewStoreApplyInfoPar that holds the modified
 * details.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

import com.bellavio.library.bean.requestjsonbean.NewStoreApplyInfoPar;

public class ModifyStoreApplyBean {
    private String storeApplyUID;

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

    /**
     * Keeps the given object itself, so later changes to it are seen through getModifyInfo.
     */
    public void setModifyInfo(NewStoreApplyInfoPar modifyInfo) {
        this.modifyInfo = modifyInfo;
    }
}
