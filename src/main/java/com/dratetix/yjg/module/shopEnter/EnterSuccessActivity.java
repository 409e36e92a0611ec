/*
 * Gives a settled shop a success screen, with a back area, a copy action for the link text and a
 * button that opens or downloads another app. `initView` finds the views and reads the link text
 * into `url`. `initData` uses those views and that field, so it must run after `initView`. Whether
 * the package is installed is checked twice: once to label the button and again on each click to
 * decide between launching the app and opening the download page.
 */
package com.dratetix.yjg.module.shopEnter;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.MapNavigationHelper;
import com.dratetix.yjg.ui.base.YJGBaseActivity;
import com.dratetix.yjg.widget.ToastUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Shown once the shop is settled. It offers copying a link and opening or downloading the
 * com.bellavio.yzgshop app.
 */
public class EnterSuccessActivity extends YJGBaseActivity {
    public static String TAG = EnterSuccessActivity.class.getSimpleName();

    private ImageView backIcon;
    private TextView urlText;
    private TextView copyText;
    private Button downloadButton;
    private String url;
    private LinearLayout leftLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_enter_success;
    }

    @Override
    protected void initView() {
        backIcon = (ImageView) findViewById(R.id.iv_back);
        urlText = (TextView) findViewById(R.id.tv_url);
        copyText = (TextView) findViewById(R.id.tv_copy);
        downloadButton = (Button) findViewById(R.id.btn_download_gzg);
        // A snapshot of the link text as the layout set it. Copying always uses this value, not
        // the TextView's current text.
        url = urlText.getText().toString();
        leftLayout = (LinearLayout) findViewById(R.id.left_ll);
    }

    @Override
    protected void initData() {
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        copyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                copyToClipboard(url, EnterSuccessActivity.this);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        boolean isInstalled = MapNavigationHelper.isPackageInstalled(getActivity(), "com.bellavio.yzgshop");
        if (isInstalled) {
            // The label changes only when the app is installed. Otherwise the layout's own text
            // stays.
            downloadButton.setText("打开壹掌柜APP");
        }
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Checking again at click time covers an app installed or removed while this
                // screen was open.
                boolean isInstalled = MapNavigationHelper.isPackageInstalled(getActivity(), "com.bellavio.yzgshop");
                if (isInstalled) {
                    Intent LaunchIntent = getPackageManager().
                            getLaunchIntentForPackage("com.bellavio.yzgshop");
                    startActivity(LaunchIntent);
                } else {
                    // When the app is missing, the download page opens with any app that handles
                    // `ACTION_VIEW` for this URI.
                    Uri uri = Uri.parse("http://www.merchant-app.example/#/download");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The value must not be null, because it is trimmed before copying. The context must be an
     * Activity, because it is cast to one for the confirmation toast.
     */
    public static void copyToClipboard(final String value, final Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setText(value.trim());

        ToastUtil.show((Activity) context, "复制成功", Toast.LENGTH_LONG);
    }
}
