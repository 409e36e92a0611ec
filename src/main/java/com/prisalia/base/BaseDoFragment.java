/*
 * Supplies shared helpers to the fragments built on it. The static image-loading methods bind a
 * URL to an ImageView through the shared ImageLoader, and createSpacerView builds a blank spacer
 * view. An Html.ImageGetter turns resource ids into drawables. executeTasks sends HttpRequestBase
 * requests behind a cancelable loading dialog. onCreate shows the title-bar back button and reads
 * requestType from the fragment arguments or the activity intent, and onClick finishes the
 * activity when that back button is tapped. The message, content-view and handler hooks are empty
 * so subclasses can override them.
 */
package com.prisalia.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.prisalia.R;
import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpRequestBase;
import com.prisalia.http.HttpTaskStatus;
import com.prisalia.http.net.BaseRequest;
import com.prisalia.http.net.RequestTask;
import com.prisalia.utils.AppUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;
import com.prisalia.utils.image.ImageOptions;

@NBSInstrumented
public class BaseDoFragment extends DoFragment {

    /**
     * @param height 间隔dp
     */
    public static View createSpacerView(Context context, int height) {
        View view = new View(context);
        // height is in dp and is converted to pixels. AbsListView.LayoutParams are what list views
        // use for their children, so the spacer can go into a ListView, for example as a
        // full-width header or footer.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            AppUtils.dpToPx(context, (float) height));
        view.setLayoutParams(params);
        return view;
    }

    public static void loadImage(ImageView iv, String url) {
        // The URL last requested for this view is kept as a tag under R.id.prisalia_tag_first.
        // When that same URL is already tagged, the call returns without touching the loader, so a
        // recycled row bound again to an unchanged URL does not restart its load. A view with no
        // tag yet always starts a load.
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.defaultOptions());
        }
    }

    public static void loadImageWithStub(ImageView iv, String url, int stub) {
        // Same URL tag guard as loadImage; the variants differ only in which ImageOptions factory
        // builds the display options.
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.stubOptions(stub));
        }
    }

    public static void loadImageScaled(ImageView iv, String url, int stub, ImageScaleType type) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.scaledOptions(stub, type));
        }
    }

    public static void loadImageWithScale(ImageView iv, String url, ImageScaleType type) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.scaleOptions(type));
        }
    }

    public static void loadImageCircle(ImageView iv, String url) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.circleOptions());
        }
    }

    public static void loadImageExact(ImageView iv, String url, int stub) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            // Same as loadImageScaled, with the scale type fixed to ImageScaleType.EXACTLY.
            imageLoader.displayImage(url, iv, ImageOptions.scaledOptions(stub, ImageScaleType.EXACTLY));
        }
    }

    public static void loadImageFitType(ImageView iv, String url, ImageScaleType type) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.fitOptions(type));
        }
    }

    public static void loadImageDefault(ImageView iv, String url) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.plainOptions());
        }
    }

    public static void loadImageWithErrorStub(ImageView iv, String url, int errorStub) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            // The loading stub is fixed to R.mipmap.prisalia_icon_stub; only the error image comes
            // from the caller.
            imageLoader.displayImage(url, iv, ImageOptions.stubErrorOptions(R.mipmap.prisalia_icon_stub, errorStub));
        }
    }

    public static void loadImageRounded(ImageView iv, String url, ImageScaleType type) {
        String tag = (String) iv.getTag(R.id.prisalia_tag_first);
        if(tag == null || !tag.equals(url)) {
            iv.setTag(R.id.prisalia_tag_first, url);
            imageLoader.displayImage(url, iv, ImageOptions.roundedOptions(type));
        }
    }

    /**
     * Static and shared by all the load helpers above, so they work without a fragment instance.
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();

    public static final String EMPTY_TEXT = "";
    public static final String EMPTY_HINT = "";

    protected Html.ImageGetter drawableGetter = new Html.ImageGetter() {

        @Override
        public Drawable getDrawable(String source) {
            // source must be a resource id written in decimal; any other text makes
            // Integer.parseInt throw NumberFormatException.
            int resId = Integer.parseInt(source);
            Drawable drawable = getResources().getDrawable(resId);
            if(drawable != null) {
                // A Drawable starts with empty bounds, so without setting them to the intrinsic
                // size Html would lay out and draw nothing for the image.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            return drawable;
        }
    };

    public void onMessageText(String json) {

    }

    public final int ITEM_TYPE_TITLE_REQUEST = 19;
    public final int NO_REQUEST_TYPE = -1;
    /**
     * Set in onCreate from the "request_type" int. It stays NO_REQUEST_TYPE (-1) when neither the
     * arguments nor the intent carry that key.
     */
    protected int requestType = NO_REQUEST_TYPE;
    
    public final int REQUEST_CODE_LOGIN = 17;
    public final int REQUEST_CODE_SELECT = 18;

    public void executeTasks(final HttpRequestBase... requests) {
        // When SdkRuntimeInfo.isSupported() is false, nothing is sent: an error toast with the
        // network-disabled string is shown and the system Wi-Fi settings screen is opened.
        if(!SdkRuntimeInfo.isSupported()) {
            UiHelper.showErrorToast(activity, getString(R.string.prisalia_network_disabled));
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            // Text the RequestTask reports through its setTag hook is forwarded to this fragment's
            // showMessage.
            final HttpAsyncTask asyncTask = new RequestTask() {
                @Override
                public void setTag(String json) {
                    BaseDoFragment.this.showMessage(json);
                }
            };

            // The cancelable dialog is shown before the task starts, so cancelling can reach
            // asyncTask from the first moment.
            showLoadingCancelable(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    asyncTask.cancel(true);
                    // After the task is cancelled, each request not yet COMPLETE is marked CANCEL
                    // and handed its own response through setResponse. Every unfinished request
                    // therefore still gets a setResponse callback, with its status already CANCEL;
                    // completed requests are left alone.
                    for(HttpRequestBase r : requests) {
                        if(r.getStatus() != HttpTaskStatus.COMPLETE) {
                            r.setStatus(HttpTaskStatus.CANCEL);
                            r.setResponse(r.getResponse());
                        }
                    }
                }
            });

            BaseRequest.executeTask(asyncTask, requests);
        }
    }

    @Override
    public void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        // The NBSEventTraceEngine enter and exit calls bracket the whole handler for click
        // tracing, so the exit call must stay after both branches.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap on the title bar's back button finishes the hosting activity instead of being
        // passed on to DoFragment.onClick.
        if(titleBar.isBackButton(v)) {
            activity.finish();
        } else {
            super.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void handleMessage(int what, Message msg) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.getBackButton().setVisibility(View.VISIBLE);

        Bundle args = getArguments();
        // Fragment arguments take priority. When an arguments Bundle exists the intent is not
        // consulted, even if the key is missing from the arguments, so requestType then falls back
        // to NO_REQUEST_TYPE.
        if(args != null) {
            requestType = args.getInt("request_type", NO_REQUEST_TYPE);
        } else {
            Intent intent = activity.getIntent();
            if(intent != null) {
                requestType = intent.getIntExtra("request_type", NO_REQUEST_TYPE);
            }
        }
    }

}
