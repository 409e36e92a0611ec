package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class MessageCenterInfo implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private MessageCenterInfoContentBean contentBean;

        public MessageCenterInfoContentBean getContentBean() {
            return contentBean;
        }
    }
}
