package com.or.common;

import java.io.Serializable;

/**
 * One step of work handed between threads and handlers: each implementation defines what the
 * entry and the result mean.
 */
public interface IDataAction extends Serializable {
	Object actionExecute(Object entry);
}
