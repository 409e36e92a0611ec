package com.dratetix.cs.base;

import java.io.Serializable;

/**
 * 实体基类
 */
public abstract class Entity implements Serializable {

    /**
     * id
     */
    public int id;
    /**
     * 实体类型
     */
    public int type;

}
