/*
 * Carries three strings set by the constructor; with no getters or setters, only code in this same
 * package can read or change them.
 */
package com.bellavio.library.bean.requestjsonbean;

public class AdRequest {
    String code;
    String cityID;
    String userCode;

    public AdRequest(String code, String cityID, String userCode) {
        this.code = code;
        this.cityID = cityID;
        this.userCode = userCode;
    }
}
