package com.bellavio.library.bean;

import java.io.Serializable;
import java.util.List;

public class SalesAllCategoryList implements Serializable, Comparable<SalesAllCategoryList> {

    private String name;
    private List<SalesAllCategoryList.ChildsBean> childs;
    private int id;

    public SalesAllCategoryList() {
    }

    public SalesAllCategoryList(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SalesAllCategoryList.ChildsBean> getChilds() {
        return childs;
    }

    public void setChilds(List<SalesAllCategoryList.ChildsBean> childs) {
        this.childs = childs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Categories are listed in the order of their ids. */
    @Override
    public int compareTo(SalesAllCategoryList other) {
        return Integer.compare(id, other.id);
    }

    public static class ChildsBean implements Serializable, Comparable<ChildsBean> {

        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        @Override
        public int compareTo(ChildsBean other) {
            return Integer.compare(id, other.id);
        }
    }
}
