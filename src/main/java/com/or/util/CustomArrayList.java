/*
 * ArrayList that also carries an operation outcome: error and logic messages, a reason code, an ok
 * flag and a map of named values. The strings start empty and the flag starts false until they are
 * set.
 */
package com.or.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * CustomArrayList.java 增加方法集合
 * </p>
 */
public class CustomArrayList<E> extends ArrayList<E> implements ResultList<E> {

	// operation status
	String mErrorMessage = "";
	String mLogicMessage = "";
	String mResonCode = "";
	boolean mIsOk;

	/**
	 * Backs putValue and getValue; a repeated name replaces the earlier value.
	 */
	Map<String, Object> mMessageCollection = new HashMap<String, Object>();

	public CustomArrayList() {
		super();
	}

	@Override
	public String getErrorMessage() {
		return mErrorMessage;
	}

	@Override
	public String getLogicMessage() {
		return mLogicMessage;
	}

	@Override
	public boolean getIsOk() {
		return mIsOk;
	}

	public void setErrorMessage(String errorMessage) {
		this.mErrorMessage = errorMessage;
	}

	public void setLogicMessage(String logicMessage) {
		this.mLogicMessage = logicMessage;
	}

	public void setIsOk(boolean yesOrNo) {
		this.mIsOk = yesOrNo;
	}

	@Override
	public String getResonCode() {
		return mResonCode;
	}

	public void setResonCode(String reasonCode) {
		this.mResonCode = reasonCode;
	}

	@Override
	public void putValue(String name, Object value) {
		if (mMessageCollection.containsKey(name)) {
			mMessageCollection.remove(name);
		}
		mMessageCollection.put(name, value);
	}

	@Override
	public Object getValue(String key) {
		// Returns null both for an absent key and for a key stored with a null value.
		Object result = null;

		if (mMessageCollection.containsKey(key)) {
			result = mMessageCollection.get(key);
		}
		return result;
	}

}
