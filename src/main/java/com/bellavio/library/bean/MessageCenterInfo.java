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
        private String title;
        private MessageCenterInfoContentBean contentBean;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public MessageCenterInfoContentBean getContentBean() {
            return contentBean;
        }
    }
}
