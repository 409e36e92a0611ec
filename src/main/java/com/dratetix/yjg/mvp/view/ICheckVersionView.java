/*
 * View that receives the ApkInfo once a version check succeeds.
 */
package com.dratetix.yjg.mvp.view;

import com.dratetix.yjg.data.bean.ApkInfo;

public interface ICheckVersionView{

    void requestSuccess(ApkInfo apkInfo);

}
