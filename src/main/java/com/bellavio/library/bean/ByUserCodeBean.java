/*
 * Holds the result of a lookup by user code: a display name and an outlet unique ID, matching the
 * sample payload in the field comment.
 */
package com.bellavio.library.bean;

public class ByUserCodeBean {
    /**
     * 样例数据
     * code": 0000,"message":"","data": {"name":"示例用户","salesOutleUid":"zbcUDyCJjBK87QpS"}}
     */
    private String name;
    /**
     * Spelled the same as the sample key salesOutleUid; keep the field and that key identical.
     */
    private String salesOutleUid;

	public String getSalesOutleUid() {
		return salesOutleUid;
	}

	public void setSalesOutleUid(String salesOutleUid) {
		this.salesOutleUid = salesOutleUid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
