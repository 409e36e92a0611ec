/*
 * Mutable Entity subclass exposing public title, id and imgRes fields directly.
 */
package com.dratetix.yjg.data.bean;

import com.dratetix.cs.base.Entity;

public class ItemModel extends Entity {
    public String title;
    public long id;
    public int imgRes;
}
