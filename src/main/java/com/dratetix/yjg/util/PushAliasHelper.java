/*
 * Resumes JPush and registers an alias with it, retrying after timeouts. resumePushAndSetAlias
 * resets the shared retry counter and posts a msgSetAlias message; aliasHandler turns each such
 * message into a setAliasAndTags call with null tags, and aliasCallback receives the result,
 * re-posting the same alias 60 seconds later when code 6002 comes back. All state is static, so
 * every caller shares one counter and one handler.
 */
package com.dratetix.yjg.util;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.dratetix.yjg.application.GwtKeyApp;

import java.util.Set;

public class PushAliasHelper {
    private static final int msgSetAlias = 1001;/* 极光推送设置别名 */
    /**
     * With 5 allowed retries, one alias gets at most 6 setAliasAndTags calls: the first from
     * resumePushAndSetAlias and five delayed ones.
     */
    private static int maxRetryCount = 5;
    private static int retryCount = 0;

    private static final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            CommonUtils.log("TAG", "与极光服务器连接情况" + code);
            switch (code) {
                case 0:
                    CommonUtils.log("TAG", "Set tag and alias success");
                    CommonUtils.logMessage("--------极光注册成功-----------");
                    break;

                // Each timeout result queues another attempt with the same alias 60 seconds later.
                // Retries stop once maxRetryCount attempts have been queued for the current alias.
                case 6002:
                    //如果该设置别名接口 超时则会进行重新调用设置
                    CommonUtils.log("TAG", "Failed to set alias and tags due to timeout. Try again after 60s.");
                    CommonUtils.logMessage("--------极光注册失败-----------");
                    if (retryCount < maxRetryCount) {
                        retryCount++;
                        aliasHandler.sendMessageDelayed(
                                aliasHandler.obtainMessage(msgSetAlias, alias),
                                60 * 1000);
                    }
                    break;

                default:
                    CommonUtils.log("TAG", "Failed with errorCode = " + code);
                    CommonUtils.log("TAG", "与极光服务器连接情况" + code);
                    break;
            }
        }
    };


    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * handleMessage runs on that thread.
     */
    private static final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case msgSetAlias:
                    CommonUtils.logMessage("极光Set alias in handler." + msg.what);
                    JPushInterface.setAliasAndTags(GwtKeyApp.getGlobalContext(),
                            (String) msg.obj,
                            null,
                            aliasCallback);
                    break;

                default:
                    CommonUtils.logMessage("Unhandled msg - " + msg.what);
            }
        }
    };

    public static void resumePushAndSetAlias(String alias) {
        CommonUtils.logMessage("极光推送别名:" + alias);
        JPushInterface.resumePush(GwtKeyApp.getInstance().getApplicationContext());
        // Resetting before posting gives each new alias the full retry allowance.
        retryCount = 0;
        aliasHandler.sendMessage(aliasHandler.obtainMessage(msgSetAlias, alias));
    }
}
