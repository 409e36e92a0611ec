package com.bellavio.library.bean;

import java.io.Serializable;

public class YJGAdvertBean implements Serializable {

    private ContentBean content;
    private boolean existPermission;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public boolean isExistPermission() {
        return existPermission;
    }

    public void setExistPermission(boolean existPermission) {
        this.existPermission = existPermission;
    }

    public static class ContentBean implements Serializable {
        private String pictures;
        private String targetType;
        private String target;

        public String getPictures() {
            return pictures;
        }

        public void setPictures(String pictures) {
            this.pictures = pictures;
        }

        public String getTargetType() {
            return targetType;
        }

        public String getTarget() {
            return target;
        }
    }
}
