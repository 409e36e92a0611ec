package com.bellavio.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The share sheet at the bottom of the screen: one entry for each channel the caller names
 * (0 WeChat, 1 WeChat moments, 2 QQ, 5 copy the link, 6 the QR code); the sheet shares the link
 * or image it was given.
 */
public class YJGShareLinkbottomView {

    /** What the QR code entry does. */
    public interface YJGShareLinkbottomEvent {
        void QREvent();
    }

    private static final String[] CHANNEL_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博", "复制链接", "二维码"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    private final Activity activity;
    private final YJGShareLinkbottomEvent event;
    private final int[] channels;
    private UMWeb web;
    private UMImage image;
    private Dialog dialog;

    public YJGShareLinkbottomView(Activity activity, int[] channels) {
        this(activity, null, channels);
    }

    public YJGShareLinkbottomView(Activity activity, YJGShareLinkbottomEvent event, int[] channels) {
        this.activity = activity;
        this.event = event;
        this.channels = channels;
    }

    public void setData(UMWeb web) {
        this.web = web;
    }

    /** Shares the image instead of a link. */
    public void setData(UMImage image, boolean imageOnly) {
        this.image = image;
        if (imageOnly) {
            this.web = null;
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setBackgroundColor(Color.WHITE);
            for (final int channel : channels) {
                if (channel < 0 || channel >= CHANNEL_NAMES.length || channel == 3 || channel == 4) {
                    continue;
                }
                TextView item = new TextView(activity);
                item.setText(CHANNEL_NAMES[channel]);
                item.setTextColor(Color.DKGRAY);
                item.setGravity(Gravity.CENTER);
                item.setPadding(0, 40, 0, 40);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        onChannel(channel);
                    }
                });
                row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            dialog.setContentView(row);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private void onChannel(int channel) {
        if (channel < PLATFORMS.length) {
            ShareAction action = new ShareAction(activity).setPlatform(PLATFORMS[channel]);
            if (web != null) {
                action.withMedia(web);
            } else if (image != null) {
                action.withMedia(image);
            }
            action.share();
        } else if (channel == 5) {
            String link = web != null ? web.toUrl() : image != null ? image.toUrl() : "";
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
            Toast.makeText(activity, "链接已复制", Toast.LENGTH_SHORT).show();
        } else if (channel == 6 && event != null) {
            event.QREvent();
        }
    }
}
