/*
 * Wraps an RxJava request so that progress UI follows its life. onStart shows either a remind
 * dialog or a loading view, onNext hands each value to a listener, onCompleted hides the
 * indicator, and onError maps the exception to a message string. The constructor decides which
 * indicator is used: the first sets a text resource for the dialog, the second a
 * CustomLoadingView. The context supplies strings and, when there is no loading view, is cast to
 * Activity to show the error toast.
 */
package com.bellavio.microbusiness.net.util;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.view.View;
import android.widget.Toast;

import com.bellavio.library.net.exception.ResultException;
import com.bellavio.library.util.DialogUtils;
import com.bellavio.library.util.LogManager;
import com.bellavio.library.widget.ToastDialog;
import com.bellavio.microbusiness.R;
import com.dratetix.yjg.widget.CustomLoadingView;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * 用于在Http请求开始时，自动显示一个ProgressDialog
 * 在Http请求结束是，关闭ProgressDialog
 * 调用者自己对请求数据进行处理
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private SubscriberOnNextListener mSubscriberOnNextListener;
    private CustomLoadingView mCustomLoadingView;
    private Context context;
    /**
     * It stays at -1 when the loading-view constructor is used, which keeps every dialog path off;
     * any positive value turns them on.
     */
    private int textResources = -1;


    public ProgressSubscriber(Context context, int textResources, SubscriberOnNextListener subscriberOnNextListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.textResources = textResources;
        this.context = context;
    }

    public ProgressSubscriber(Context context, CustomLoadingView mCustomLoadingView, SubscriberOnNextListener subscriberOnNextListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.mCustomLoadingView = mCustomLoadingView;
        this.context = context;
    }


    /*订阅开始时调用*/
    @Override
    public void onStart() {
        // Each constructor sets only one of textResources and the loading view, so at most one
        // indicator appears.
        super.onStart();

        if (textResources > 0) {
            DialogUtils.popRemindDialog(context, textResources);
        }
        if (mCustomLoadingView != null) {
            mCustomLoadingView.setProgressBarVisible(View.VISIBLE);
        }
    }


    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     */
    @Override
    public void onError(Throwable e) {
        LogManager.printAndWriteErrorLog("GWTKey", "请求异常为" + e.getClass());
        String errorMessage = "";
        if (textResources > 0) {
            DialogUtils.disMissRemind();
        }
        if (e instanceof UnknownHostException) {
            errorMessage = context.getString(R.string.network_connection_faile);//请检查网络

        } else if (e instanceof SocketTimeoutException) {
            errorMessage = context.getString(R.string.network_connection_time_out);

        } else if (e instanceof ConnectException) {
            // A refused connection shows the same time-out text as a socket timeout.
            errorMessage = context.getString(R.string.network_connection_time_out);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            /* 400-417 :客户端错误 */
            if ((code >= 0x190 && code <= 0x199)||(code>=0x193&&code<=0x1a1)) {
                errorMessage = context.getString(R.string.common_url_error);//客户请求有语法错误
            } else if (code >= 0x1f4 && code <= 0x1f9) {
                errorMessage = context.getString(R.string.network_connection_busy);//服务器繁忙
            } else {
                errorMessage = context.getString(R.string.network_connection_exception);//网络错误
            }

        } else if (e instanceof ResultException) {
            //获取自定义的异常
            ResultException resultException = (ResultException) e;
            int resultCode = resultException.getErrCode();
            // -1 和 2002 不做提示
            if (resultCode == -1 || resultCode == 2002) {
                // Returns after hiding the progress bar but before any error result or toast is
                // shown, so these codes give no message here.
                if (mCustomLoadingView != null) {
                    mCustomLoadingView.setProgressBarVisible(View.GONE);
                }
                return;
            }
            // A code at or below zero uses the message as it is, even when empty. A positive code
            // falls back to the data-exception string only when the message is empty, so code 5
            // with "" shows common_data_exception.
            if (resultCode <= 0) {
                errorMessage = resultException.getMessage();
            } else if (!resultException.getMessage().isEmpty()) {
                errorMessage = resultException.getMessage();
            } else {
                errorMessage = context.getString(R.string.common_data_exception);
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof NullPointerException
                || e instanceof NumberFormatException) {
            // All parse-type failures share the same data-exception text.
            errorMessage = context.getString(R.string.common_data_exception);
        } else
            errorMessage = context.getString(R.string.common_unknown_error);

        // With a loading view, the failure state and message are shown in it. Otherwise the
        // message is toasted, which needs context to be an Activity or the cast throws.
        if (mCustomLoadingView != null) {
            mCustomLoadingView.setProgressBarVisible(View.GONE);
            mCustomLoadingView.setLoadingResult(CustomLoadingView.STATE_FAILED, errorMessage, 0, null);
        } else {
            ToastDialog.show((Activity) context, errorMessage, Toast.LENGTH_LONG);
        }

    }

    /**
     * 将onNext方法中的返回结果交给Activity
     * Activity根据不同的请求结果进行处理
     */
    @Override
    public void onNext(T t) {

        // When no listener was given, emitted values are dropped.
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCompleted() {
        // Under the Rx contract this does not run after onError, which is why onError hides the UI
        // itself. Here the view is hidden entirely and marked successful.
        if (textResources > 0) {
            DialogUtils.disMissRemind();
        }
        if (mCustomLoadingView != null) {
            mCustomLoadingView.setVisibility(View.GONE);
            mCustomLoadingView.setLoadingResult(CustomLoadingView.STATE_SUCCESS, null);
        }
    }
}
