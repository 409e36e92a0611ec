package com.bellavio.library.bean;

import java.io.Serializable;

public class PublicKeybean implements Serializable {

    private String publicKey;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }
}
