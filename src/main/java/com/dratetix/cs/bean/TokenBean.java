package com.dratetix.cs.bean;

/**
 * Answer of getToken: the user token of the customer service backend in Data.
 */
public class TokenBean {
    private String Code;
    private String Description;
    private TokenDataBean Data;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public TokenDataBean getData() {
        return Data;
    }

    public void setData(TokenDataBean Data) {
        this.Data = Data;
    }

    public static class TokenDataBean {
        private String UserToken;

        public String getUserToken() {
            return UserToken;
        }

        public void setUserToken(String UserToken) {
            this.UserToken = UserToken;
        }
    }
}
