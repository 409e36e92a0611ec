/*
 * Base for serializable model objects that carry a numeric id and a type code.
 */
package com.dratetix.yjg.ui.base;

import java.io.Serializable;

public abstract class Entity implements Serializable {
    public int entityId;
    public int entityType;

    public Entity() {
    }
}
