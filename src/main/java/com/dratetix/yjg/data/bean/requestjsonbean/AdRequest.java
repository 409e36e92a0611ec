/*
 * Holds three request strings that are set once through the only constructor; there are no getters
 * or setters for them.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class AdRequest {
    String code;
    String cityID;
    String userCode;

    public AdRequest(String code, String cityID, String userCode){
        this.code = code;
        this.cityID = cityID;
        this.userCode = userCode;
    }
}
