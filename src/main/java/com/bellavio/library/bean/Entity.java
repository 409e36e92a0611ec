/*
 * Abstract serializable base exposing two public int fields, both defaulting to 0.
 */
package com.bellavio.library.bean;

import java.io.Serializable;

public abstract class Entity implements Serializable {
	public int entityId;
	public int entityType;
}
