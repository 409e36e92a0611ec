/*
 * Holds a user UID and an int page index and page size, and provides a toString for readable
 * output.
 */
package com.dratetix.yjg.data.bean.requestjsonbean;

public class QueryEncouragementUserListPar {
    private String UserUID;
    private int PageIndex;
    private int PageSize;

    @Override
    public String toString() {
        // For UserUID "u1", PageIndex 1 and PageSize 20 this returns
        // QueryEncouragementUserListPar{UserUID='u1', PageIndex=1, PageSize=20}. A null UID prints
        // as 'null'.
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
