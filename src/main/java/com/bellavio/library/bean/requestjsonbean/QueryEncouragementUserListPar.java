/*
 * Holds a user UID with a page index and size, and renders all three in toString.
 */
package com.bellavio.library.bean.requestjsonbean;

public class QueryEncouragementUserListPar {
	private String UserUID;
	private int PageIndex;
	private int PageSize;
	
	@Override
	public String toString() {
		return "QueryEncouragementUserListPar{" +
				"UserUID='" + UserUID + '\'' +
				", PageIndex=" + PageIndex +
				", PageSize=" + PageSize +
				'}';
	}

	public String getUserUID() {
		return UserUID;
	}
	public void setUserUID(String userUID) {
		UserUID = userUID;
	}
	public int getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	public int getPageSize() {
		return PageSize;
	}
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
}
