/*
 * A List that also reports an operation's messages, reason code, success flag and named values.
 */
package com.or.util;

import java.util.List;

public interface ResultList<E> extends List<E> {
	public String getErrorMessage();

	public String getLogicMessage();

	public String getResonCode();

	public boolean getIsOk();

	public void putValue(String name, Object value);

	/**
	 * 根据查询key返回结果
	 */
	public Object getValue(String key);
}
