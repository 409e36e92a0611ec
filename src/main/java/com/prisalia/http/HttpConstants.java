package com.prisalia.http;

/**
 * Http相关常量
 */
public class HttpConstants {
	/** 分割线 */
	public static final String UPLOAD_BOUNDARY = "--------------Upload";
	/** 文件上传类型 */
	public static final String MULTIPART_TYPE = "Multipart/form-data";
	/** POST */
	public static final String METHOD_POST = "POST";
	/** GET */
	public static final String METHOD_GET = "GET";
	/** 200 */
	public static final int STATUS_OK = 200;
	/** 404 */
	public static final String STATUS_NOT_FOUND = "404";
	/** 500 */
	public static final String STATUS_SERVER_ERROR = "500";
}
