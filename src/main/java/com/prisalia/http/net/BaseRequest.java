/*
 * Base class for HTTP requests that ties a LoadingHost's loading dialog and error toasts to a
 * background RequestTask. start() checks SdkRuntimeInfo.isSupported(), creates a RequestTask and
 * runs it on the thread-pool executor. The task then calls getParams(), which shows a cancelable
 * dialog and assembles the server URL, the stored global parameters, any subclass values and any
 * files. When the task finishes, setResponse() dismisses the dialog and sends the parsed
 * ResponseParser to onResponse or onFailure. Static helpers keep a JSON array of key/value global
 * parameters under GLOBAL_PARAMS_KEY in SdkRuntimeInfo, and cache an RSA public key for each
 * environment value.
 */
package com.prisalia.http.net;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.prisalia.AppResources;
import com.prisalia.crypto.CryptoUtil;
import com.prisalia.crypto.DigestUtil;
import com.prisalia.base.LoadingHost;
import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpRequestBase;
import com.prisalia.http.HttpResponse;
import com.prisalia.sicpaysdk.httpinterface.request.SecureXmlRequest;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import java.io.File;
import java.security.PublicKey;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 所有类型的http请求的基类
 * 包名: com.prisalia.http.net
 */
@NBSInstrumented
public abstract class BaseRequest extends HttpRequestBase implements JsonRequest {

    //原全局参数key
    public static final String GLOBAL_PARAMS_KEY = BaseRequest.class.getSimpleName()
            + "GLOBAL_PARAMS_KEY";
    public static final String SUCCESS_FLAG = "0";
    //成功请求服务端返回的响应码
    public static final String RESP_SUCCESS_CODE = "00";
    /**
     * The key is shared by all instances, and loadPublicKey reloads it whenever the current
     * environment setting differs from lastEnvironment.
     */
    protected static PublicKey cachedPublicKey = null;
    static String lastEnvironment;
    private static final String KEY_NAME = "key";
    private static final String VALUE_NAME = "value";
    /**
     * Set back to null at each start(); nothing in this class assigns it otherwise.
     */
    protected JSONObject responseJson;
    /**
     * 错误信息
     */
    protected String errorMessage;
    /**
     * Holds the RequestTask created by the latest start(); the dialog's cancel listener and
     * isCancelable both act on that task only.
     */
    protected HttpAsyncTask task;
    protected LoadingHost host;
    protected HttpResponse response;
    /**
     * Read by getParams, which RequestTask calls from doInBackground, to decide whether to show
     * the cancelable dialog; it defaults to true.
     */
    boolean showLoading = true;

    public BaseRequest(LoadingHost host) {
        this.host = host;
    }

    /**
     * Returns the stored global parameters as ContentValues; the result is empty, not null, when
     * nothing is stored or the stored text isn't valid JSON.
     */
    public static ContentValues buildValues(Context context) {
        return toContentValues(loadGlobalParams(context));
    }

    /**
     * 把json信息转化成 k-v 的 ContentValues
     */
    private static ContentValues toContentValues(JSONArray params) {

        ContentValues values = null;
        // Each element is read as an object with "key" and "value". For example,
        // [{"key":"lang","value":"en"}] becomes lang=en. A missing field gives "", and with
        // duplicate keys the later entry overwrites the earlier one.
        if (params != null && params.length() > 0) {
            values = new ContentValues();
            for (int i = 0; i < params.length(); i++) {
                JSONObject object = params.optJSONObject(i);

                values.put(object.optString(KEY_NAME), object.optString(VALUE_NAME));
            }
        } else {
            // An empty instance rather than null, so callers can pass the result straight to
            // addValues.
            values = new ContentValues();
        }
        return values;
    }

    /**
     * 调用RSA 加密
     *
     * @param context 用于获取公钥
     * @return 返回加密后的数据
     */
    public static String rsaEncrypt(Context context, String str) {
        // Only non-null strings of at most 20 characters are encrypted; null or longer input comes
        // back unchanged. Callers therefore get Base64 ciphertext, the original string, or null
        // when encryption throws.
        if (str != null && str.length() <= 20) {
            try {
                // The key comes from SecureXmlRequest.getPublicKey, not from loadPublicKey in this
                // class.
                byte[] temp = CryptoUtil.rsaEncrypt(str.getBytes("UTF-8"),
                        SecureXmlRequest.getPublicKey(context),
                        2048, 11, "RSA/ECB/PKCS1Padding");
                // Base64.DEFAULT wraps long output and ends with a newline, so the result contains
                // line breaks.
                return Base64.encodeToString(temp, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return str;

    }

    /**
     * 保存全局参数
     */
    public static void saveGlobalParam(Context context, String key, String value) {
        // Load the whole array, change it, and write it back. An entry with the same key is
        // updated in place and saved at once; otherwise a new {key, value} object is appended and
        // saved. On a JSONException nothing is written.
        JSONArray params = loadGlobalParams(context);
        try {
            for (int i = 0; i < params.length(); i++) {
                JSONObject obj = params.optJSONObject(i);
                if (obj.optString("key").equals(key)) {
                    obj.put("key", key);
                    obj.put("value", value);

                    SdkRuntimeInfo.putOverallParam(context, GLOBAL_PARAMS_KEY,
                            NBSJSONArrayInstrumentation.toString(params));
                    return;
                }
            }
            params.put(createKeyValue(key, value));
            SdkRuntimeInfo.putOverallParam(context, GLOBAL_PARAMS_KEY,
                    NBSJSONArrayInstrumentation.toString(params));
        } catch (JSONException e) {

        }
    }

    /**
     * 执行 需要疏忽警告的异步任务开启等操作
     */
    @SuppressWarnings("unchecked")
    public static void executeTask(final AsyncTask task, final Object... params) {
        // On API 11 and later the task runs on the shared thread pool, so several requests can run
        // in parallel; older releases use execute(). Any non-null AsyncTask passes the instanceof
        // check, so it goes through the instrumentation wrapper and returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (task instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task,
                        AsyncTask.THREAD_POOL_EXECUTOR, params);
                return;
            }
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            if (task instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                return;
            }
            task.execute(params);
        }
    }

    /**
     * 执行 需要疏忽警告的异步任务开启等操作
     */
    public static void executeTask(final HttpAsyncTask task, final HttpRequestBase... params) {
        // Same dispatch as the overload above, typed for HttpAsyncTask and request arguments.
        // start() passes the request itself as the only parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (task instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.executeOnExecutor((AsyncTask) task,
                        AsyncTask.THREAD_POOL_EXECUTOR, params);
                return;
            }
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            if (task instanceof AsyncTask) {
                NBSAsyncTaskInstrumentation.execute((AsyncTask) task, params);
                return;
            }
            task.execute(params);
        }
    }

    /**
     * Returns "" for null or empty text, and also when DigestUtil.hash throws; otherwise it
     * returns the hash computed with mode argument 1.
     */
    public static String digest(String text) {
        String code = "";

        if (TextUtils.isEmpty(text)) {
            code = "";
        } else {
            try {
                code = DigestUtil.hash(text, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    public static PublicKey loadPublicKey(Context context) {
        String environment = SdkRuntimeInfo.getOverallParam(context,
                "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // The cache is rebuilt when it is empty or when the stored environment value has changed
        // since the last load. For example, switching the environment setting from one value to
        // another makes the next call read the key file named by the current settings.
        if (cachedPublicKey == null || !environment.equals(lastEnvironment)) {
            cachedPublicKey = null;
            lastEnvironment = environment;
            // If the context is null on this path, the cache stays cleared and null is returned.
            if (context != null) {
                String publicKeyFile = SdkRuntimeInfo.getOverallParam(context,
                        "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME");
                // The asset file name comes from the runtime settings, and the file's text is
                // parsed by CryptoUtil.loadPublicKey as an RSA key.
                String publicKey = FileUtils.readAssetTextSkipDashLines(context, publicKeyFile);
                cachedPublicKey = CryptoUtil.loadPublicKey(publicKey, "RSA");
            }
        }
        return cachedPublicKey;
    }

    static private JSONObject createKeyValue(String key, String value) throws JSONException {
        JSONObject json = new JSONObject();

        json.put(KEY_NAME, key);
        json.put(VALUE_NAME, value);
        return json;
    }

    /**
     * 获取全局参数
     *
     * @param context 设备
     * @return 全局参数的 JSONArray
     */
    private static JSONArray loadGlobalParams(Context context) {
        // Never returns null: an empty or unparsable stored string gives a fresh empty array, so
        // the next saveGlobalParam overwrites a corrupt value.
        JSONArray params = null;
        String jsonArrStr = SdkRuntimeInfo.getOverallParam(context, GLOBAL_PARAMS_KEY);
        if (TextUtils.isEmpty(jsonArrStr)) {
            params = new JSONArray();
        } else {
            try {
                params = NBSJSONArrayInstrumentation.init(jsonArrStr);
            } catch (JSONException e) {
                params = new JSONArray();
            }
        }

        return params;
    }

    /**
     * Looks up a string resource named prisalia_server_resp_code_<code>; for example, code "05"
     * looks up prisalia_server_resp_code_05. Returns 0 when no such resource exists
     * (getIdentifier's result) or when the lookup throws.
     */
    int resolveRespCodeId(String respCode) {
        int id = 0;
        try {
            id = host.getContext().getResources()
                    .getIdentifier(String.format("prisalia_server_resp_code_%s", respCode),
                            "string", host.getContext().getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Keeps the server's description when no resource matches the code.
     */
    String localizeMessage(String respCode, String respDesc) {
        String message = respDesc;
        int id = resolveRespCodeId(respCode);
        if (id > 0) {
            message = host.getContext().getString(id);
            try {
                message = host.getContext().getString(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return message;
    }

    @Override
    public com.prisalia.http.RequestParams getParams() {
        // The listener cancels the running task and then shows whatever errorMessage currently
        // holds.
        if (showLoading) {
            host.showLoadingCancelable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (task != null) {
                        task.cancel(true);
                    }
                    showErrorMessage();
                }
            });
        }

        com.prisalia.http.RequestParams p = buildRequest();
        // Subclass values are added after the global ones, and ContentValues.putAll overwrites, so
        // the subclass value wins when a key clashes.
        ContentValues contentValues = getParamValues();
        if (null != contentValues) {
            p.addValues(contentValues);
        }
        Map<String, File> files = getFiles();
        // Files are optional; with null, only the values are sent.
        if (null == files) {
            return p;
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            p.addFile(file.getKey(), file.getValue());
        }
        return p;
    }

    /**
     * Called from RequestTask.completeRequests with this request's response. Success is decided by
     * ResponseParser.isSuccess, which needs a verified signature and resp_code "00".
     */
    @Override
    public void setResponse(HttpResponse response) {
        host.dismissLoading();
        this.response = response;
        JSONObject json = this.response.getJson();
        if (this.response.isSuccess()) {
            onResponse(json);
        } else {
            onFailure(this.response);
        }
    }

    /**
     * The server answered with a failure: its message (localized by response code) is shown.
     */
    public void onFailure(HttpResponse response) {
        // The response code is passed via getRawBody(), which ResponseParser fills with resp_code,
        // an error code, or a digits-only body.
        errorMessage = localizeMessage(response.getRawBody(), response.getContent());
        showErrorMessage();
    }

    /**
     * 功能: 设置是在网络请求的时候 是否显示 加载进度条
     * 详述: true 显示， false 不显示。
     *
     * @param showLoading
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.prisalia.http.HttpRequestBase#execute()
     */
    @Override
    public void execute() {
        // RequestTask calls this when the task is cancelled; here it only closes the loading
        // dialog.
        host.dismissLoading();
    }

    @Override
    public HttpResponse getResponse() {
        // Returns a fresh parser on each call; RequestTask asks for one response per request in
        // each run.
        return new ResponseParser();
    }

    @Override
    public ContentValues getParamValues() {
        // Subclasses override this to supply request-specific fields; null adds nothing.
        return null;
    }

    /**
     * Subclasses may override this. The server URL comes from the runtime settings, and the stored
     * global parameters are loaded before getParams adds the per-request values.
     */
    protected com.prisalia.http.RequestParams buildRequest() {
        com.prisalia.http.RequestParams p = new RequestBuilder("", getCharset());
        p.setUrl(SdkRuntimeInfo.getOverallParam(host.getContext(),
                "PRISALIA_RUNNINFINFO_KEY_URL_SERVER"));
        p.addValues(buildValues(host.getContext()));
        return p;
    }

    public void start() {
        responseJson = null;
        // 在打开的情况->下才可以连接服务器
        if (!SdkRuntimeInfo.isSupported()) {
            UiHelper.showToast(host.getContext(), AppResources.StringRes.prisalia_network_disabled);
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            host.getContext().startActivity(intent);
            return;
        }

        // setTag receives the last response's raw body from completeRequests and forwards it to
        // the host as status text.
        task = new RequestTask() {

            @Override
            public void setTag(String statusMessage) {
                host.onMessageText(statusMessage);
            }
        };
        executeTask(task, this);

    }

    @Override
    public Map<String, File> getFiles() {
        // No uploads by default.
        return null;
    }

    /**
     * 显示请求的错误信息（响应码 100026 除外）
     */
    public void showErrorMessage() {
        // Also skipped when errorMessage is empty, for example when the dialog is cancelled before
        // any failure has set it.
        if (!TextUtils.isEmpty(errorMessage) && !"100026".equals(response.getRawBody())) {
            UiHelper.showLongErrorToast(host.getContext(), errorMessage);
        }
    }

    public boolean isCancelable() {
        // Returns false before start() has created a task.
        return task == null ?
                false :
                task.isCancelable();

    }
}
