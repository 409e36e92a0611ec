package com.bellavio.microbusiness.test;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Bean filled by the module's JSON adapters.
 */
public class AdvertItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String end_time;
    public void setEnd_time(String end_time) { this.end_time = end_time; }
    private String imgUrl;
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    private int sort;
    public void setSort(int sort) { this.sort = sort; }
    private String start_time;
    public void setStart_time(String start_time) { this.start_time = start_time; }
    private String target;
    public void setTarget(String target) { this.target = target; }
    private String target_type;
    public void setTarget_type(String target_type) { this.target_type = target_type; }
}
