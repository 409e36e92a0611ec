package com.prisalia.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisalia.R;
import com.prisalia.customview.LoadingDialog;

/**
 * A page of the SDK, shown by {@link PrisaliaActivity} under a {@link TitleBar}. Subclasses set
 * {@link #contentView} in {@link #createContentView}; requests run with this page as their
 * {@link LoadingHost} or {@link FormInterface}.
 */
public abstract class DoFragment extends Fragment implements View.OnClickListener, LoadingHost, FormInterface {
    protected Activity activity;
    protected TitleBar titleBar;
    protected View contentView;
    View pageView;
    LoadingDialog loadingDialog;

    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            DoFragment.this.handleMessage(msg.what, msg);
        }
    };

    public abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void handleMessage(int what, Message msg);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        pageView = LayoutInflater.from(activity).inflate(R.layout.prisalia_do_fragment, null);
        titleBar = new TitleBar(pageView.findViewById(R.id.prisalia_title_bar),
                (ImageView) pageView.findViewById(R.id.prisalia_title_back),
                (TextView) pageView.findViewById(R.id.prisalia_title_text));
        titleBar.getBackButton().setOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        FrameLayout frame = (FrameLayout) pageView.findViewById(R.id.prisalia_page_content);
        frame.removeAllViews();
        if (contentView != null) {
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            frame.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        if (pageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        return pageView;
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibleChanged(true);
    }

    @Override
    public void onPause() {
        onVisibleChanged(false);
        super.onPause();
    }

    /** The page came into view (true) or left it (false). */
    public void onVisibleChanged(boolean visible) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    /** The back key, or the page asking to leave: the payment is cancelled. */
    protected void onBackPressed() {
        cancelPayment();
    }

    /** Leaves the payment; by default the activity finishes. */
    protected void cancelPayment() {
        activity.finish();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        View view = contentView == null ? null : contentView.findViewById(id);
        return (T) view;
    }

    public void sendDelayed(int what, int delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /** The string argument under key; "" when it is missing, as the callers read it. */
    public String getStringArgument(String key) {
        Bundle args = getArguments();
        return args == null ? "" : args.getString(key, "");
    }

    public boolean getBooleanArg(String key) {
        Bundle args = getArguments();
        return args != null && args.getBoolean(key);
    }

    public int getInt(String key) {
        Bundle args = getArguments();
        return args == null ? 0 : args.getInt(key);
    }

    /** Opens {@code page} in a new {@link PrisaliaActivity} with {@code args}. */
    public void startFragment(Class<? extends Fragment> page, Bundle args) {
        startActivity(PrisaliaActivity.createIntent(activity, page).putExtras(args));
    }

    public void startPageForResult(Class<? extends Fragment> page, Bundle args, int requestCode) {
        activity.startActivityForResult(PrisaliaActivity.createIntent(activity, page).putExtras(args), requestCode);
    }

    public void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    /** Sizes the scanner's sweeping line to the scan square's width. */
    public static void setScanLineSize(View lineView, int width, int height) {
        ViewGroup.LayoutParams lp = lineView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        lineView.setLayoutParams(lp);
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void showLoading() {
        showLoadingCancelable(null);
    }

    @Override
    public void showLoadingCancelable(final DialogInterface.OnCancelListener cancelListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Requests ask for the dialog from their background thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showLoadingCancelable(cancelListener);
                }
            });
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setCancelable(cancelListener != null);
        loadingDialog.setOnCancelListener(cancelListener);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
            return;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * A request ended with this server code: the text the SDK has for it
     * (prisalia_server_resp_code_CODE) is shown, other codes show nothing.
     */
    void showMessage(String message) {
        if (activity == null || TextUtils.isEmpty(message)) {
            return;
        }
        int resId = activity.getResources().getIdentifier("prisalia_server_resp_code_" + message, "string",
                activity.getPackageName());
        if (resId != 0) {
            android.widget.Toast.makeText(activity, resId, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showCancelableLoadingDialog(DialogInterface.OnCancelListener cancelListener) {
        showLoadingCancelable(cancelListener);
    }

    @Override
    public void hideLoadingDialog_mt() {
        dismissLoading();
    }

    @Override
    public void taskResult(String resultCode) {
        showMessage(resultCode);
    }
}
