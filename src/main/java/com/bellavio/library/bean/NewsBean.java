package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class NewsBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private String pictureUrl;

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
