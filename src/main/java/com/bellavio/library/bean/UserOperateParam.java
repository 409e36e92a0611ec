/*
 * Carries four string values for a user operation (login info, registration info, device identity
 * and client source) through plain getters and setters with no validation, so each may be null or
 * empty until it is set.
 */
package com.bellavio.library.bean;

public class UserOperateParam {
    /**
     * The value is stored as given and no format is checked here.
     */
    private String loginInfo;
    private String registInfo;
    private String deviceIdentity;
    private String clientSource;

    public String getLoginInfo() {
        return loginInfo;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public String getRegistInfo() {
        return registInfo;
    }

    public void setRegistInfo(String registInfo) {
        this.registInfo = registInfo;
    }

    public String getDeviceIdentity() {
        return deviceIdentity;
    }

    public void setDeviceIdentity(String deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
    }

    public String getClientSource() {
        return clientSource;
    }

    public void setClientSource(String clientSource) {
        this.clientSource = clientSource;
    }
}
