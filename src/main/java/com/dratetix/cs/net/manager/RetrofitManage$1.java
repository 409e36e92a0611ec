package com.dratetix.cs.net.manager;

import com.dratetix.yjg.util.LogManager;

import okhttp3.logging.HttpLoggingInterceptor;

class RetrofitManage$1 implements HttpLoggingInterceptor.Logger {
    final RetrofitManage retrofitManage;
    
    RetrofitManage$1(RetrofitManage retrofitmanage) {
        retrofitManage = retrofitmanage;
    }

    @Override
    public void log(String message) {
        LogManager.printInfoLog("网络请求", message);
    }
}
