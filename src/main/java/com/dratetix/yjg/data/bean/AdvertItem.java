package com.dratetix.yjg.data.bean;

/**
 * One advert: picture, where a tap leads (target and its type), order and showing period.
 * Adverts sort by their order number, smallest first.
 */
public class AdvertItem implements java.io.Serializable, Comparable<AdvertItem> {
    private String imgUrl;
    private String target;
    private String target_type;
    private int sort;
    private String start_time;
    private String end_time;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget_type() {
        return target_type;
    }

    public void setTarget_type(String target_type) {
        this.target_type = target_type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    @Override
    public int compareTo(AdvertItem other) {
        return sort < other.sort ? -1 : (sort == other.sort ? 0 : 1);
    }
}
