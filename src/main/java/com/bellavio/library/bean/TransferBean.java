package com.bellavio.library.bean;

import java.io.Serializable;

public class TransferBean implements Serializable {

    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
