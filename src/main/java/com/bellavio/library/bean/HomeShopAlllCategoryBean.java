package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeShopAlllCategoryBean implements Serializable {

    // The filter view reads the children of the "all" entry it makes itself: it has none.
    private List<HomeShopAlllCategoryBean.ChildsBean> childs = new ArrayList<>();
    private int id;
    private String name;

    public List<HomeShopAlllCategoryBean.ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<HomeShopAlllCategoryBean.ChildsBean> childs) {
        this.childs = childs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class ChildsBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        private int id;

        public int getId() {
            return id;
        }
    }
}
