/*
 * Connects the version-check model to its view. The constructor attaches the view and creates a
 * CheckVersionModel. checkVersion starts the request and passes the Subscription it returns to
 * addSubscription. Only a successful result reaches the view, through requestSuccess, because the
 * listener has no failure method.
 */
package com.dratetix.yjg.mvp.persenter;

import com.dratetix.yjg.data.bean.ApkInfo;
import com.dratetix.yjg.mvp.base.BasePresenter;
import com.dratetix.yjg.mvp.model.CheckVersionModel;
import com.dratetix.yjg.mvp.model.impl.ICheckVersionModel;
import com.dratetix.yjg.mvp.model.listener.OnCheckVersionListener;
import com.dratetix.yjg.mvp.view.ICheckVersionView;

public class CheckVersionPresenter extends BasePresenter<ICheckVersionView> {
    private ICheckVersionModel iCheckVersionModel;

    public CheckVersionPresenter(ICheckVersionView checkVersionView) {
        attachView(checkVersionView);
        iCheckVersionModel = new CheckVersionModel();
    }

    public void checkVersion()
    {
        if (iCheckVersionModel != null)
        {
            addSubscription(iCheckVersionModel.checkVersion(new OnCheckVersionListener() {
                @Override
                public void onSuccess(ApkInfo apkInfo) {
                    mvpView.requestSuccess(apkInfo);
                }
            }));
        }
    }
}
