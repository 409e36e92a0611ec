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
        private double defaultPrice;
        private String productPictures;
        private String stock;
        private String salesOutletUID;
        private String uniqueID;

        public String getName() {
            return name;
        }

        public double getDefaultPrice() {
            return defaultPrice;
        }

        public String getProductPictures() {
            return productPictures;
        }

        public String getStock() {
            return stock;
        }

        public String getSalesOutletUID() {
            return salesOutletUID;
        }

        public String getUniqueID() {
            return uniqueID;
        }
    }
}
