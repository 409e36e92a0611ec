/*
 * Keeps the application Context in a static field so code without a Context can reach it;
 * initialize(Context) must run first, or getAppContext throws NullPointerException.
 */
package com.bellavio.delivery;

import android.app.Application;
import android.content.Context;

public class DeliveryInitializer {
    //外部需要使用Application对象，在Application中实例化过，对象传过来
    private static Application application;

    private void initialize(){

    }

    public static void initialize(Context context){
        application = (Application)context.getApplicationContext();
    }

    public static Application getAppContext(){
        if(application == null){
            throw new NullPointerException("no initialize application for sku module");
        }
        return application;
    }
}
