/*
 * Single-method action callback taking and returning an Object, also Serializable.
 */
package com.bellavio.baselib.action;

import java.io.Serializable;

public interface IDataAction extends Serializable {
    public Object actionExecute(Object entry);
}
