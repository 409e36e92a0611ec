package com.dratetix.yjg.net.util;

import android.app.Activity;
import android.content.Context;
import android.net.ParseException;
import android.view.View;
import android.widget.Toast;

import com.bellavio.library.util.DialogUtils;
import com.bellavio.library.widget.ToastDialog;
import com.dratetix.yjg.R;
import com.dratetix.yjg.net.exception.ResultException;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.widget.CustomLoadingView;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber of the app's requests: shows a waiting dialog (text resource above 0) or a loading
 * view while the request runs, hands the result to the listener, and turns a failure into a
 * message for the user. The twin of the shop module's ProgressSubscriber, on the app's own
 * listener, exception and strings.
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private SubscriberOnNextListener<T> mSubscriberOnNextListener;
    private CustomLoadingView mCustomLoadingView;
    private Context context;
    private int textResources = -1;

    public ProgressSubscriber(Context context, int textResources, SubscriberOnNextListener<T> subscriberOnNextListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.textResources = textResources;
        this.context = context;
    }

    public ProgressSubscriber(Context context, CustomLoadingView mCustomLoadingView, SubscriberOnNextListener<T> subscriberOnNextListener) {
        this.mSubscriberOnNextListener = subscriberOnNextListener;
        this.mCustomLoadingView = mCustomLoadingView;
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (textResources > 0) {
            DialogUtils.popRemindDialog(context, textResources);
        }
        if (mCustomLoadingView != null) {
            mCustomLoadingView.setProgressBarVisible(View.VISIBLE);
        }
    }

    @Override
    public void onError(Throwable e) {
        LogManager.printAndWriteErrorLog("GWTKey", "请求异常为" + e.getClass());
        String errorMessage;
        if (textResources > 0) {
            DialogUtils.disMissRemind();
        }
        if (e instanceof UnknownHostException) {
            errorMessage = context.getString(R.string.network_connection_faile);
        } else if (e instanceof SocketTimeoutException || e instanceof ConnectException) {
            errorMessage = context.getString(R.string.network_connection_time_out);
        } else if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            if (code >= 400 && code <= 417) {
                errorMessage = context.getString(R.string.common_url_error);
            } else if (code >= 500 && code <= 505) {
                errorMessage = context.getString(R.string.network_connection_busy);
            } else {
                errorMessage = context.getString(R.string.network_connection_exception);
            }
        } else if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            int resultCode = resultException.getErrCode();
            // -1 and 2002 are answered elsewhere and get no message here
            if (resultCode == -1 || resultCode == 2002) {
                if (mCustomLoadingView != null) {
                    mCustomLoadingView.setProgressBarVisible(View.GONE);
                }
                return;
            }
            String message = resultException.getMessage();
            if (resultCode <= 0 || (message != null && !message.isEmpty())) {
                errorMessage = message;
            } else {
                errorMessage = context.getString(R.string.common_data_exception);
            }
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof NullPointerException
                || e instanceof NumberFormatException) {
            errorMessage = context.getString(R.string.common_data_exception);
        } else {
            errorMessage = context.getString(R.string.common_unknown_error);
        }
        if (mCustomLoadingView != null) {
            mCustomLoadingView.setProgressBarVisible(View.GONE);
            mCustomLoadingView.setLoadingResult(CustomLoadingView.STATE_FAILED, errorMessage, 0, null);
        } else if (context instanceof Activity) {
            ToastDialog.show((Activity) context, errorMessage, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onNext(T t) {
        if (mSubscriberOnNextListener != null) {
            mSubscriberOnNextListener.onNext(t);
        }
    }

    @Override
    public void onCompleted() {
        if (textResources > 0) {
            DialogUtils.disMissRemind();
        }
        if (mCustomLoadingView != null) {
            mCustomLoadingView.setVisibility(View.GONE);
            mCustomLoadingView.setLoadingResult(CustomLoadingView.STATE_SUCCESS, null);
        }
    }
}
