/*
 * Serializable base type carrying an integer type and id.
 */
package com.dratetix.microbusiness.base;

import java.io.Serializable;

@SuppressWarnings("serial")
public abstract class Entity implements Serializable {

    public int type;
    public int id;
}
