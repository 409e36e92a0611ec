/*
 * Shows a full-screen share panel at the bottom of a given view and sends content to the chosen
 * social platform through the share library. showSharePlatform inflates the panel, dims the host
 * activity window to half opacity, and gives every platform icon one click listener. That listener
 * builds a ShareAction for the tapped icon and reports the outcome to mUMShareListener, which logs
 * only errors. The dimming is undone by the dismiss listener when the panel closes, or by the
 * catch block if building the panel fails.
 */
package com.dratetix.yjg.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class UMShareEvent {
    private static final String TAG = "UMShareEvent";
    /**
     * Host activity: it supplies the inflater and the window whose alpha is changed, and it is the
     * context for every ShareAction.
     */
    private Activity mActivity;
    private PopupWindow mPopupWindow;


    public UMShareEvent(Activity activity) {
        mActivity = activity;
    }

    /**
     * pare only anchors the popup to its window. Both sizes are MATCH_PARENT, so the panel covers
     * the screen, and the true flag makes the popup focusable.
     */
    public void showSharePlatform(View pare) {
        try {
            LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = mLayoutInflater.inflate(R.layout.share_message_contact, null);
            mPopupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

            // A transparent background drawable is set because PopupWindow relies on having a
            // background to handle outside touches and the back key.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            mPopupWindow.setBackgroundDrawable(dw);
            mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            // Dims the activity behind the panel. Alpha has to be set back to 1f on dismiss or on
            // failure, or the activity stays half transparent.
            lp.alpha = 0.5f;
            mActivity.getWindow().setAttributes(lp);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            // Shown at the bottom of pare's window with no offset. The dismiss listener is
            // attached afterwards, still before any user action can close the panel.
            mPopupWindow.showAtLocation(pare, Gravity.BOTTOM, 0, 0);
            ImageView  imageViewFriend= (ImageView) popupView.findViewById(R.id.iv_friend);
            ImageView  imageViewQq= (ImageView) popupView.findViewById(R.id.iv_qq);
            ImageView  imageViewWeixin= (ImageView) popupView.findViewById(R.id.iv_weixin);
            ImageView  tv_link= (ImageView) popupView.findViewById(R.id.iv_link);
            // The icons share one listener, which picks the platform from the clicked view id.
            imageViewFriend.setOnClickListener(mSharePlatform);
            imageViewQq.setOnClickListener(mSharePlatform);
            imageViewWeixin.setOnClickListener(mSharePlatform);
            tv_link.setOnClickListener(mSharePlatform);

            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOnDismissListener(onDismissListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.printErrorLog("TAG", "UMShareEvent-showPopupWindow-" + e.getMessage());
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 1f;
            mActivity.getWindow().setAttributes(lp);
        }
    }
    private View.OnClickListener mSharePlatform = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The enter and exit trace calls bracket the whole handler, so the instrumentation
            // library sees each click from start to end.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.iv_friend:
                    new ShareAction(mActivity).withText("hello")//可以是文字、图片和图文混合
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(mUMShareListener)
                            .share();
                    break;
                case R.id.iv_qq:
                    // The UMImage is built from this remote image address and shared alone,
                    // without text, to the QQ platform.
                    String imageurl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1493383423492&di=19ebec0bac936ccba575dd020fa5f116&imgtype=0&src=http%3A%2F%2Fimg4q.duitang.com%2Fuploads%2Fitem%2F201505%2F29%2F20150529204255_VCU58.jpeg";
                    UMImage image = new UMImage(mActivity, imageurl);

                    new ShareAction(mActivity).withMedia(image)     //可以是文字、图片和图文混合
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(mUMShareListener)
                            .share();
                    break;
                // Shares the same text as the friend-circle case, but to WEIXIN instead of
                // WEIXIN_CIRCLE.
                case R.id.iv_weixin:
                    new ShareAction(mActivity).withText("hello")//可以是文字、图片和图文混合
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(mUMShareListener)
                            .share();
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Callbacks for every share started above. onResult, onStart and onCancel are empty, so only
     * errors leave a trace.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A null throwable is skipped, so getMessage is never called on null.
            if (t != null) {
                Log.i("tag", "throw--" + t.getMessage());
            }
        }
    };

    // PopupWindow关闭监听器
    private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener()    {
        @Override
        public void onDismiss() {
            // Undoes the half opacity set in showSharePlatform each time the panel closes.
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.alpha = 1f;
            mActivity.getWindow().setAttributes(lp);
        }
    };
}
