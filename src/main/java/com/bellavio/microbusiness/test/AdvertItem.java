package com.bellavio.microbusiness.test;

import java.io.Serializable;

/**
 * Filled by the module's JSON adapters from the backend's answers.
 */
public class AdvertItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String end_time;
    private String imgUrl;
    private int sort;
    private String start_time;
    private String target;
    private String target_type;

    public void setEnd_time(String end_time) { this.end_time = end_time; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public void setSort(int sort) { this.sort = sort; }
    public void setStart_time(String start_time) { this.start_time = start_time; }
    public void setTarget(String target) { this.target = target; }
    public void setTarget_type(String target_type) { this.target_type = target_type; }
}
