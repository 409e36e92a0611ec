/*
 * Shared constants for shop-detail data access: a provider authority string, the shopdetail table
 * name, and five operation names, each paired with an int code from 1 (insert) to 5 (queryall).
 */
package com.dratetix.yjg.database.constant;

/**
 * @description: 数据库启动参数
 */
public class DataBaseConst {
    public static final String SHOPDETAIL_AUTHORITIES = "com.gwt.gwtkey.shopdetailprovider";

    public static final String INSERT = "insert";

    public static final String DELETE = "delete";

    public static final String UPDATE = "update";

    public static final String QUERY = "query";

    public static final String QUERYALL = "queryall";

    public static final String SHOPDETAIL_TABLE = "shopdetail";

    public static final int INSERT_CODE = 1;

    public static final int DELETE_CODE = 2;

    public static final int UPDATE_CODE = 3;

    public static final int QUERY_CODE = 4;

    public static final int QUERYALL_CODE = 5;
}
