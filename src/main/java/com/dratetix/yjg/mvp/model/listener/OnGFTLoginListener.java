/*
 * Callback for login outcomes: new-style or old-style success, failure with a tag and message, a
 * request to log in again, and completion.
 */
package com.dratetix.yjg.mvp.model.listener;

import com.dratetix.yjg.data.bean.LoginInfo;
import com.bellavio.library.bean.UserInfo;

import java.util.List;

public interface OnGFTLoginListener {

    void loginSuccess(LoginInfo loginResult);

    void loginFailed(int tag, String msg);

    void reLogin(List<String> data);

    void loginSuccessOld(UserInfo userInfo);

    void requestCompleted();

}
