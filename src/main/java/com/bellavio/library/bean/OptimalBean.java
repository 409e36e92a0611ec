package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class OptimalBean implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        private String defaultPrice;

        public String getDefaultPrice() {
            return defaultPrice;
        }

        private String productPictures;

        public String getProductPictures() {
            return productPictures;
        }

        private String stock;

        public String getStock() {
            return stock;
        }

        private String salesOutletUID;

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        private String uniqueID;

        public String getUniqueID() {
            return uniqueID;
        }
    }
}
