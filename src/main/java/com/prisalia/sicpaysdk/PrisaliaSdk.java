package com.prisalia.sicpaysdk;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.prisalia.SdkConfig;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;
import com.prisalia.utils.AppUtils;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import java.util.Locale;

public class PrisaliaSdk {

    public final static int ENVIRONMENT_TEST = 0;
    public final static int ENVIRONMENT_PRODUCTION = 1;
    public static final String RETURN_ID_KEY = "return_id";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    public static final String VALUE_THREE = "3";
    public static final String SHOW_UPOP_MID_KEY = "show_upop_mid";
    public static final String UPOP_MID_CUSTOMER_TITLE_KEY = "upop_mid_customer_title";
    private static final String IS_ABROAD_KEY = "prisaliaIsAbroad";

    static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.b(4);
        config.a(3);
        config.b(new com.nostra13.universalimageloader.a.a.b.c_2());
        config.imageDownloader(new BaseImageDownloader(context));
        config.a(new com.nostra13.universalimageloader.core.a.a_2(false));
        config.a(com.nostra13.universalimageloader.core.c_2.t());
        // LIFO processing: the most recently queued image tasks run first.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.b();
        // 800 * 1024 * 1024 = 838,860,800 (800 MiB).
        config.b(new com.nostra13.universalimageloader.a.a.a.c_2(FileUtils.getImageDirectory())).h(800).f(800 * 1024 * 1024);
        com.nostra13.universalimageloader.core.d_2.a().a(config.c());//全局初始化此配置
    }

    /**
     * Steps run in this order: abroad flag, common "version" parameter, image loader, then the
     * environment value and its server URLs and key file names.
     */
    public static void initEnvironment(Context context, int environment) {
        if (!SdkConfig.DEBUG) {
            AppUtils.setDebuggable(context, false);
        }
        PrisaliaSdk.saveAbroadFlag(context, SdkConfig.IS_ABROAD);
        BaseRequest.putCommonParam(context, "version", "1.0.1");
        initImageLoader(context);
        SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT", String.valueOf(environment));
        // Only 0 selects the test servers. Any other value, not just 1, gets the production URLs
        // and key files.
        if (environment == ENVIRONMENT_TEST) {
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", "https://testapp.prisalia.com/interfaceWeb/");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", "https://testpay.prisalia.com/");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME", "test_rsa_public_key_2048.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME", "app_private_test.pem");
            // Both environments use the same app_public.pem.
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PUBLIC_KEY_FILE_NAME", "app_public.pem");
        } else {
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", "https://appght.prisalia.com/interfaceWeb2/");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", "https://pg.prisalia.com/");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME", "GHT_ROOT.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME", "app_private.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PUBLIC_KEY_FILE_NAME", "app_public.pem");
        }
    }

    /**
     * The merchant key is stored as "", which replaces any key saved earlier.
     */
    public static void initMerchant(Context context, String merchantCode, String terminalId) {
        MerchantConfig.saveMerchantInfo(context, merchantCode, terminalId, "");
        MerchantInfo.setMerchantAndTerminal(context, merchantCode, terminalId);
    }

    /**
     * 设置应用语言
     */
    public static void setLocale(Context context, Locale locale) {
        // The locale is stored first and then applied, so the applied locale is the one just set.
        AppUtils.setLocale(context, locale);
        AppUtils.applyLocale(context);
    }

    public static void setDebugMode(Context context, boolean isLogEnable) {
        UiHelper.setLogEnabled(context, isLogEnable);
    }

    public static void saveAbroadFlag(Context context, boolean abroad) {
        AppUtils.savePreference(context, IS_ABROAD_KEY, abroad);
    }

    public static boolean isTestEnvironment(Context context) {
        String environment = SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // Any stored value other than "1" counts as test, including when initEnvironment has never
        // run.
        return !String.valueOf(ENVIRONMENT_PRODUCTION).equals(environment);
    }

    public static boolean isAbroad(Context context) {
        // Defaults to false when saveAbroadFlag has never been called.
        boolean isAbroad = AppUtils.getBooleanPreference(context, IS_ABROAD_KEY, false);
        return isAbroad;
    }
}
