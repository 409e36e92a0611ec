/*
 * Holds a service-code owner code, a status code and an email address as mutable fields with plain
 * accessors.
 */
package com.bellavio.library.bean.requestjsonbean;

public class ServiceSendEmailBean {
    private String serviceCodeOwnerCode;
    /**
     * Defaults to 0 until setServiceCodeStatus is called.
     */
    private int    serviceCodeStatus;
    /**
     * Stored as given, with no address format check here.
     */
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

    public void setEmail(String email) {
        this.email = email;
    }
}
