/*
 * Keeps the application object in a static field: initialize must run before getAppContext, which
 * throws NullPointerException until then.
 */
package com.bellavio.microbusiness;

import android.app.Application;
import android.content.Context;

public class SKUInitializer {

    private void initialize() {

    }
	
	private static Application application;

	/**
	 * 初始化全局的 Application 变量
	 * @param context
	 */
	public static void initialize(Context context) {
		// Any Context works because its application context is stored, and a later call replaces
		// the stored value.
		application = (Application) context.getApplicationContext();
	}
	
	/**
	 * 获取全局的 Application 变量 
	 * @return
	 */
	public static Application getAppContext() {
		if (application == null) {
			 throw new NullPointerException("no initialize application for sku module");
		}
		return application;
	}

}
