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
        private String title;
        private String pictureUrl;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }
    }
}
