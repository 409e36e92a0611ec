/*
 * Holds a service code owner code, an int service code status and an email address string.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class ServiceSendEmailBean {

    private String serviceCodeOwnerCode;
    /**
     * Defaults to 0 when it is not set.
     */
    private int serviceCodeStatus;
    private String email;

    public String getServiceCodeOwnerCode() {
        return serviceCodeOwnerCode;
    }

    public void setServiceCodeOwnerCode(String serviceCodeOwnerCode) {
        this.serviceCodeOwnerCode = serviceCodeOwnerCode;
    }

    public int getServiceCodeStatus() {
        return serviceCodeStatus;
    }

    public void setServiceCodeStatus(int serviceCodeStatus) {
        this.serviceCodeStatus = serviceCodeStatus;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The address is stored as given, with no format check here.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
