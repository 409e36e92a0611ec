package com.bellavio.library.bean;

import java.io.Serializable;

/**
 * An entry of a {@link SkuStoreItem}; the store item only keeps and hands on these.
 */
public class SkuGoodsInfo implements Serializable {
}
