package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class MaLingJinDetailPar implements Serializable {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
