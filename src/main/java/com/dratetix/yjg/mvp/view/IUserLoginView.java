package com.dratetix.yjg.mvp.view;

import com.dratetix.yjg.data.bean.FreeAmountInfoItem;
import com.dratetix.yjg.data.bean.LoginInfo;
import com.bellavio.library.bean.UserInfo;

import java.util.List;

public interface IUserLoginView{

    void loginSuccess();

    void loginFail(int error_tag, String msg);

    void reLogin(List<String> data);

    void hideLoading();

    void showLoading();

    void saveCommonUserInfo(LoginInfo loginInfo);

    void saveFreeAmountInfo(FreeAmountInfoItem freeAmountInfoItem);

    /**
     * This overloads saveCommonUserInfo, matching the listener's two success types, LoginInfo and
     * UserInfo.
     */
    void saveCommonUserInfo(UserInfo data);
}
