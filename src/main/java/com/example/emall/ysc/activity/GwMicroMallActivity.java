/*
 * Hosts the mall's web pages in a WebView, opening them with a login query built from the stored
 * user's temp ID, token and UID, or with a guest temp ID when no user is stored. PayWebViewClient
 * decodes each navigation and sends custom-scheme links to the pay screen, the share sheet or back
 * navigation, while plain web links load again in the same view. ChooserWebChromeClient answers
 * page file inputs with a camera-or-gallery chooser, keeping the page's callback in a field until
 * onActivityResult hands it the picked image. The pay screen's result reloads the page at the
 * order's return URL or at an order list. Back first walks WebView history and only then closes
 * the activity.
 */
package com.example.emall.ysc.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.example.emall.ysc.R;
import com.bellavio.library.application.LibraryApplication;
import com.bellavio.library.bean.GwMicroMallBean;
import com.bellavio.library.bean.LoginInfo;
import com.bellavio.library.bean.PayActivityBean;
import com.bellavio.library.bean.PayActivityNewPar;
import com.bellavio.library.bean.YJGAdvertBean;
import com.bellavio.library.config.UserConfigure;
import com.bellavio.library.net.data.HttpConfig;
import com.bellavio.library.util.BitmapUtils;
import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.widget.DialogCreate;
import com.bellavio.library.widget.LibraryBaseActivity;
import com.bellavio.library.widget.YJGShareLinkbottomView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * The route annotation lets ARouter open this screen by its path string.
 */
@NBSInstrumented
@Route(path = "/GwMicroMallActivity/")
public class GwMicroMallActivity extends LibraryBaseActivity {

    private WebView webView;

    /**
     * Single-URI callback from the openFileChooser overloads, held until the
     * fileChooserRequestCode result arrives and then nulled so it is answered once.
     */
    private ValueCallback<Uri> filePathCallback;// openFileChooser选择文件回调
    /**
     * Request code that onActivityResult uses to route a result to filePathCallback; it must
     * differ from imageChooserRequestCode so the two callbacks are not confused.
     */
    public static final int fileChooserRequestCode = 5173;
    /**
     * Multi-URI callback from onShowFileChooser, answered and nulled in the
     * imageChooserRequestCode branch of onActivityResult.
     */
    private ValueCallback<Uri[]> filePathsCallback;// onShowFileChooser选择文件回调
    private File cameraFile = null;
    public static final int imageChooserRequestCode = 5174;
    /**
     * Target file of the latest camera intent, reset by createCameraIntent each time a chooser
     * opens; onActivityResult reads it when a result comes back with no intent. Being static, it
     * is shared by every instance of this activity.
     */
    public static String photoPath = "";

    /**
     * 获取图片的js方法
     */
    private String jsPhotoMethodName = "getPhotoBase64Str";

    /**
     * Order data parsed from the last pay link; the pay-result branch of onActivityResult reads
     * its return URL, so it must be set before that result arrives.
     */
    GwMicroMallBean microMallBean;
    private Map<String, String> payParams;
    LoginInfo loginInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gw_micro_mall);
        // Read before initWebView, which builds the login query from it.
        loginInfo = LibraryApplication.getInstance().getUserBean();
        initToolbar();
        initWebView();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setNavigationIcon(R.drawable.close_black);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the entry URL and sets clients and settings before loadUrl, so the first page already
     * runs through them.
     */
    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);

        /**
         * 加载URl
         */
        String url = "";
        // Any failure while building the user query, including the exception thrown when no user
        // is stored or a null token or UID passed to URLEncoder, drops to the catch below.
        try {
            if (loginInfo != null){
                url = "login?tempID=" + loginInfo.getTempID();
                url +="&userToken=" + URLEncoder.encode(loginInfo.getToken(), "utf-8");
                url +="&userUID=" + URLEncoder.encode(loginInfo.getUid(),"utf-8");
            }else {
                throw new Exception();
            }
            // An advert passed in the intent whose target type equals "6" appends its target as
            // the r parameter after the login query.
            if(getIntent().getSerializableExtra("yjgAdvertBean") != null){
                YJGAdvertBean yjgAdvertBean = (YJGAdvertBean) getIntent().getSerializableExtra("yjgAdvertBean");
                if("6".equals(yjgAdvertBean.getContent().getTargetType())){
                    url +="&r=" + yjgAdvertBean.getContent().getTarget();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Replaces the whole query, so a partly built user query never reaches the page.
                url = "login?tempID=" + URLEncoder.encode("guest","utf-8");
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        // The query is appended directly after the resolved base, with no separator added here.
        String Geturl = HttpConfig.resolve("https://wap.mall.example/");
        Geturl += url;
        // 日志中隐藏用户token
        SkuUtils.printf("壹商城请求url:" + Geturl.replaceAll("userToken=[^&]*", "userToken=***"));
        webView.setWebChromeClient(new ChooserWebChromeClient(this));
        // The client is registered through NBSWebLoadInstrument rather than set directly; the
        // client it receives is PayWebViewClient, which handles every navigation.
        NBSWebLoadInstrument.setWebViewClient(webView, new PayWebViewClient());


        WebSettings webSettings = webView.getSettings();
        //设置支持JavaScript等，可根据项目具体需求设置。
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // A second chrome client instance is set here; this later one is the one in use.
        webView.setWebChromeClient(new ChooserWebChromeClient(this));

        SkuUtils.printf("壹商城最终请求url:" + Geturl.replaceAll("userToken=[^&]*", "userToken=***"));
        webView.loadUrl(Geturl);
    }

    /**
     * Intercepts every navigation of the mall pages and turns custom-scheme links into native
     * actions.
     */
    class PayWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decodeUrl = url;
            try {
                decodeUrl = URLDecoder.decode(url, "UTF-8");
                SkuUtils.printf("壹商城:" + decodeUrl);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(decodeUrl)) {
                // Removing the prefix leaves the order JSON that Gson parses into microMallBean.
                if (decodeUrl.contains("gemallyjg://com.dratetix.yjg:80/PayActivity?orderInfo=")) {
                    microMallBean = SkuUtils.gson.fromJson(decodeUrl.replace("gemallyjg://com.dratetix.yjg:80/PayActivity?orderInfo=", ""), GwMicroMallBean.class);

                    SkuUtils.printf("壹商城", SkuUtils.gson.toJson(microMallBean));
                    PayActivityBean payActivityBean = new PayActivityBean();
                    payActivityBean.setMaximumIntegral(microMallBean.getPoint());
                    payActivityBean.setMaximumAmount(microMallBean.getCash());
                    payActivityBean.setMoney(microMallBean.getPayAmount());
                    // Only the first order's code is used; an empty order list throws here.
                    payActivityBean.setSalesOrderUID(microMallBean.getOrder().get(0).getSalesOrderCode());
                    payActivityBean.setPointsPay(true);
                    payActivityBean.setCashPay(true);
                    payActivityBean.setStartTimer(true);
                    payActivityBean.setClosedTime(10 * 60);
                    payActivityBean.setGwMicroMallBean(microMallBean);

                    PayActivityNewPar payActivityNewPar = new PayActivityNewPar();
                    payActivityNewPar.setAction(1);
                    payActivityNewPar.setGwMicroMallBean(microMallBean);
                    // Opened with request code 1000; onActivityResult reacts when the pay screen
                    // returns result code 1000.
                    ARouter.getInstance().build("/PayActivityNew/").withSerializable("PayActivityNewPar", payActivityNewPar).navigation(mActivity, 1000);
                } else if (!TextUtils.isEmpty(decodeUrl) && decodeUrl.contains("TokenFail")) {
                    // TokenFail时不做处理
                } else if (!TextUtils.isEmpty(decodeUrl) && decodeUrl.contains("CloseView")) {
                    GwMicroMallActivity.this.onBackPressed();
                } else if (decodeUrl.startsWith("gemallyjg://shareLink?")) {
                    handleShareLink(decodeUrl.replace("gemallyjg://shareLink?", ""));
                } else if (decodeUrl.startsWith("http") || decodeUrl.startsWith("www.")) {
                    view.loadUrl(url);
                }
            } else {
                // An empty URL shows an inline not-found page instead of navigating.
                view.loadDataWithBaseURL(null, "<html><body><h2>找不到网页</h2></body></html>", "text/html", "UTF-8", null);
            }
            SkuUtils.printf("页面url:" + decodeUrl);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            SkuUtils.printf("找不到网页", SkuUtils.gson.toJson(request));
            SkuUtils.printf("找不到网页", SkuUtils.gson.toJson(error));
            // Only main-frame failures replace the page; a failed image or script leaves it as it
            // is.
            if (request.isForMainFrame())
                view.loadDataWithBaseURL(null, "<html><body><h2>找不到网页</h2></body></html>", "text/html", "UTF-8", null);
        }
    }

    /**
     * The dialog is created on the first QR request and reused; the view fields below are bound
     * when DialogCreate calls setDate and filled by showShareContent.
     */
    DialogCreate shareDialog;
    LinearLayout bottomView;
    ImageView shareImage;
    ImageView qrImage;
    TextView priceView;
    TextView introView;
    /**
     * Splits on & and then on =, rejoining every part after the first with =, so values holding =
     * survive: "shareUrl=a?x=1" gives key shareUrl and value "a?x=1". A pair with no = maps to an
     * empty value and a repeated key keeps its last value. Values are not decoded again, since
     * shouldOverrideUrlLoading decoded the whole link.
     */
    private void handleShareLink(String paramsStr) {
        final Map<String, String> params = new HashMap<>();
        String[] pairs = paramsStr.split("&");
        for (String pair :
                pairs) {
            String[] parts = pair.split("=");
            String value = "";
            for (int i = 1; i < parts.length; i++) {
                value += (parts[i] + (i == parts.length - 1 ? "" : "="));
            }
            params.put(parts[0], value);
        }
        // Builds the share card from shareUrl, title and image; intro becomes the description only
        // for goods and shop types.
        UMWeb web = new UMWeb(params.get("shareUrl"));
        web.setTitle(params.get("title"));//标题
        web.setThumb(new UMImage(mActivity, SkuUtils.getImageUrlPath(params.get("image"))));  //缩略图
        String type = params.get("type");
        if ("goods".equals(type)) {//商品
            web.setDescription(params.get("intro"));//描述
        } else if ("shop".equals(type)) {//商店
            web.setDescription(params.get("intro"));//描述
        }
        YJGShareLinkbottomView shareLinkView = new YJGShareLinkbottomView(this, new YJGShareLinkbottomView.YJGShareLinkbottomEvent() {
            @Override
            public void QREvent() {
                // The first QR request builds the dialog, whose setDate binds views before filling
                // them; later requests refill the existing views with the params captured for this
                // link.
                if (shareDialog == null) {
                    shareDialog = new DialogCreate(mActivity, R.layout.goods_detail_share_layout, true, new DialogCreate.DialogSetDateInterface() {
                        @Override
                        public void setDate(View view) {
                            bottomView = (LinearLayout) view.findViewById(R.id.bottom_view);
                            shareImage = (ImageView) view.findViewById(R.id.image);
                            qrImage = (ImageView) view.findViewById(R.id.qrimage);
                            priceView = (TextView) view.findViewById(R.id.price);
                            introView = (TextView) view.findViewById(R.id.intro);
                            showShareContent(params);
                        }
                    });
                } else {
                    showShareContent(params);
                }
                shareDialog.show();
            }
        }, new int[]{0, 1, 2, 3, 4, 5, 6});
        shareLinkView.setData(web);
        shareLinkView.show();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Goods get image, a 100 dp QR, price and intro with the bottom bar shown; shops reuse the
     * image view for a 130 dp QR and hide the bar. Other types leave the views untouched. Both QR
     * texts are "WebShareGoods," followed by the share URL.
     */
    private void showShareContent(Map<String, String> params) {
        String type = params.get("type");
        if ("goods".equals(type)) {//商品
            Glide.with(mActivity).load(SkuUtils.getImageUrlPath(params.get("image"))).into(shareImage);
            qrImage.setImageBitmap(SkuUtils.generateQRCode(mActivity, "WebShareGoods," + params.get("shareUrl"),
                    dpToPx(this, 100), dpToPx(this, 100)));
            // The price string is formatted by SkuUtils and prefixed with the configured currency
            // symbol.
            priceView.setText(UserConfigure.currencySymbol + SkuUtils.fmtMicrometer(params.get("price")));
            introView.setText(params.get("intro"));
            SkuUtils.printf("分享链接map", SkuUtils.gson.toJson(params));
            bottomView.setVisibility(View.VISIBLE);
        } else if ("shop".equals(type)) {//商店
            shareImage.setImageBitmap(SkuUtils.generateQRCode(mActivity, "WebShareGoods," + params.get("shareUrl"),
                    dpToPx(this, 130), dpToPx(this, 130)));
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * 解析支付链接中的参数
     *
     * @param payUrl 支付链接
     */
    private void handlePayUrl(String payUrl) {
        try {
            payParams = new HashMap<>();
            payUrl = URLDecoder.decode(payUrl, "UTF-8");

            int index = payUrl.indexOf("PayActivity?");
            payUrl = payUrl.substring(index + "PayActivity?".length(), payUrl.length());

            String[] pairs = payUrl.split("&");
            for (String pair :
                    pairs) {
                String[] parts = pair.split("=");
                String value = "";
                for (int i = 1; i < parts.length; i++) {
                    value += (parts[i] + (i == parts.length - 1 ? "" : "="));
                }
                payParams.put(parts[0], value);
            }
            onPayOrderSelected(payParams.get("salesOrderUID"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPayOrderSelected(String orderUid) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case imageChooserRequestCode:
                if (filePathsCallback != null) {
                    Uri[] results = null;
                    // A null intent is read as a camera capture written to photoPath; the
                    // compressed file is accepted only when its path contains GEMALLBITMAP,
                    // otherwise the page receives null, which cancels its chooser.
                    if (intent == null) {
//                        拍照处理
                        String filePath = BitmapUtils.compressImageUpload(photoPath);
                        if (!TextUtils.isEmpty(filePath) && filePath.indexOf("GEMALLBITMAP") != -1) {
                            results = new Uri[]{Uri.fromFile(new File(filePath))};
                            filePathsCallback.onReceiveValue(results);
                        } else
                            filePathsCallback.onReceiveValue(null);
                    } else {
                        if (intent.getData() != null) {
                            results = new Uri[1];
                            // content URIs are passed as they are; any other URI is turned into a
                            // file path and compressed first.
                            if (intent.getData().toString().indexOf("content://") != -1)
                                results[0] = intent.getData();//图库
                            else {
                                String filePath = BitmapUtils.compressImageUpload(getPathFromUri(intent.getData()));
                                results[0] = Uri.fromFile(new File(filePath));//图库
                            }
                            filePathsCallback.onReceiveValue(results);
                        } else {
                            filePathsCallback.onReceiveValue(null);
                        }
                    }
                    // Nulled so a later result cannot answer the same callback twice.
                    filePathsCallback = null;
                }
                break;
            case fileChooserRequestCode:
                if (filePathCallback != null) {
                    Uri result = null;
                    if (intent == null) {
                        filePathCallback.onReceiveValue(null);
                    } else {
                        // Only RESULT_OK delivers the URI; any other result code sends null.
                        if (intent != null && resultCode == RESULT_OK)
                            result = intent.getData();
                        filePathCallback.onReceiveValue(result);
                    }
                    filePathCallback = null;
                } else {
                    return;
                }
                break;
        }

        // Result code 1000 comes from the pay screen: a pay extra of 2 loads the order list page,
        // and any other value reloads the decoded return URL with payresult appended, e.g.
        // "&payresult=1". This needs microMallBean set by an earlier pay link.
        switch (resultCode) {
            case 1000:
                try {
                    String url = intent.getIntExtra("pay", 0) == 2 ? "https://wap.mall.example/order-list" : URLDecoder.decode(microMallBean.getReturnUrl(), "UTF-8") + "&payresult=" + intent.getIntExtra("pay", 0);
                    webView.loadUrl(url);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Converts through java.net.URI to a file path; a URI the File constructor rejects, such as a
     * non-file scheme, leaves null after printing the stack trace.
     */
    private String getPathFromUri(Uri uri) {
        String path = null;
        try {
            path = new File(new URI(uri.toString())).getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return path;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (goBackInWebView()) {
                return true;
            }
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (goBackInWebView()) {
            return;
        }
        GwMicroMallActivity.this.finish();
    }

    /**
     * Returns true only when it used up the back step, which both back handlers use to decide
     * whether to close.
     */
    public boolean goBackInWebView() {
        // Check if there is some history we
        // can go back to
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Web页面回调处理options file chooser
     */
    public class ChooserWebChromeClient extends WebChromeClient {
        private Activity activity;

        public ChooserWebChromeClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override//alert页面弹出
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {//首先拦截弹框
            // Confirms every alert at once without showing it, so page scripts waiting on alert go
            // on immediately.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        /**
         * 打开图片
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Overwrites any earlier pending callback, so only the latest is answered.
            filePathsCallback = filePathCallback;
            activity.startActivityForResult(createImageChooserIntent(), imageChooserRequestCode);
            return true;
        }

        /**
         * 获取相册图片
         *
         * @param filePathCallback 这个回调从网页中获取
         */
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            // These overloads carry no @Override; each stores the single-URI callback and opens
            // the same chooser under fileChooserRequestCode.
            GwMicroMallActivity.this.filePathCallback = filePathCallback;
            activity.startActivityForResult(createImageChooserIntent(), fileChooserRequestCode);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            GwMicroMallActivity.this.filePathCallback = filePathCallback;
            activity.startActivityForResult(createImageChooserIntent(), fileChooserRequestCode);
        }

        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            GwMicroMallActivity.this.filePathCallback = filePathCallback;
            activity.startActivityForResult(createImageChooserIntent(), fileChooserRequestCode);
        }

        /**
         * 新建options文件chooser的intent
         *
         * @return an Intent that will start a file chooser
         */
        private Intent createImageChooserIntent() {

            Intent picIntent = new Intent(Intent.ACTION_GET_CONTENT);
            picIntent.addCategory(Intent.CATEGORY_OPENABLE);
            picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");

            Intent chooser = createChooserIntent(createCameraIntent());
            chooser.putExtra(Intent.EXTRA_INTENT, picIntent);
            return chooser;
        }

        /**
         * 创建一个Intent拍摄照片
         *
         * @return an intent for capturing a photo
         */
        private Intent createCameraIntent() {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Photos go under DCIM/chatImg in public storage, named by the current time in
            // milliseconds plus .jpg.
            File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(appDir.getAbsolutePath() +
                    File.separator + "chatImg");
            file.mkdirs();
            photoPath = file.getAbsolutePath() +
                    File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
            cameraIntent.putExtra("orientation", 0);
            // With EXTRA_OUTPUT the camera writes the image to photoPath and may return no data
            // intent, which is why onActivityResult reads a null intent as a photo.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(photoPath)));
            return cameraIntent;
        }

        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            // Intents passed here appear as extra entries beside the chooser's main target.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "选择图片");
            return chooser;
        }
    }

    /**
     * Looks up the media store row whose DATA column equals the absolute path and builds its
     * content URI from the row ID; with no row, an existing file is inserted and the insert's URI
     * returned, and a missing file gives null. The cursor is closed on both paths.
     */
    public static Uri getImageUriFromFile(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, id + "");
        } else {
            if (cursor != null) cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Loads a blank page, clears the cache and removes all WebView cookies before destroying
        // the view, so the next opening starts from the login query without cookies from this
        // visit.
        super.onDestroy();
        if (webView != null) {
            webView.loadUrl("about:blank");
            webView.clearCache(true);
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            webView.destroy();
        }
    }
}
