/*
 * Pairs a YJGAdvertBean with a SchemeBean. Java serialization of this object also writes each
 * non-null field, and it fails if that field's class is not Serializable.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * 原价购请求回的Bean
 */

public class YJGMainConfigureBean implements Serializable {
    private YJGAdvertBean yjgAdvertBean;
    private SchemeBean schemeBean;

    public SchemeBean getSchemeBean() {
        return schemeBean;
    }

    public void setSchemeBean(SchemeBean schemeBean) {
        this.schemeBean = schemeBean;
    }

    public YJGAdvertBean getYjgAdvertBean() {
        return yjgAdvertBean;
    }

    public void setYjgAdvertBean(YJGAdvertBean yjgAdvertBean) {
        this.yjgAdvertBean = yjgAdvertBean;
    }
}
