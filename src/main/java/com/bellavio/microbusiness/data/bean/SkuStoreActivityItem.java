package com.bellavio.microbusiness.data.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class SkuStoreActivityItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String activity;
    public void setActivity(String activity) { this.activity = activity; }
}
