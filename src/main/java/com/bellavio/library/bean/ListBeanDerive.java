/*
 * Wraps one SKUProductList.ListBean with a ClassName string and two flags, hot sale and
 * recommended goods. The three-argument constructor sets the hot-sale flag, while the recommended
 * flag has no constructor argument, so it stays false until setRecommendGoods is called.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public class ListBeanDerive implements Serializable {

    private String ClassName;
    /**
     * Package-private, unlike the other fields; serializing this wrapper works only if the wrapped
     * ListBean is serializable.
     */
    SKUProductList.ListBean listBean;
    private boolean isHotSale;//是否为热销
    private boolean isRecommendGoods;//是否为推荐商品

    public ListBeanDerive(String className, SKUProductList.ListBean listBean) {
        ClassName = className;
        this.listBean = listBean;
    }

    public ListBeanDerive(String className, SKUProductList.ListBean listBean,boolean isHotSale) {
        ClassName = className;
        this.listBean = listBean;
        this.isHotSale = isHotSale;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String className) {
        ClassName = className;
    }

    public SKUProductList.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(SKUProductList.ListBean listBean) {
        this.listBean = listBean;
    }

    public boolean isHotSale() {
        return isHotSale;
    }

    public void setHotSale(boolean hotSale) {
        isHotSale = hotSale;
    }

    public boolean isRecommendGoods() {
        return isRecommendGoods;
    }

    public void setRecommendGoods(boolean recommendGoods) {
        isRecommendGoods = recommendGoods;
    }
}
