/*
 * Entry points the host app calls to set up the SDK. initEnvironment stores the chosen environment
 * and its server endpoints and key file names as global runtime parameters, and also saves the
 * abroad flag and a version parameter and configures the image loader. initMerchant records the
 * merchant code and terminal id, and the remaining methods set language, logging and the abroad
 * flag or read them back. Code that later reads the endpoints or isTestEnvironment depends on
 * initEnvironment having run first.
 */
package com.prisalia.sicpaysdk;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.bellavio.library.net.data.HttpConfig;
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
        // Four loader threads at priority 3, below Thread.NORM_PRIORITY of 5, with LIFO ordering
        // so the most recently requested images load first.
        config.threadPoolSize(4);
        config.threadPriority(3);
        // A WeakMemoryCache lets the garbage collector reclaim cached bitmaps once nothing else
        // holds them, and denyCacheImageMultipleSizesInMemory keeps one decoded size per image.
        config.memoryCache(new WeakMemoryCache());
        config.imageDownloader(new BaseImageDownloader(context));
        config.imageDecoder(new BaseImageDecoder(false));
        config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.denyCacheImageMultipleSizesInMemory();
        // The disk cache is capped at 800 files and 800 * 1024 * 1024 = 838,860,800 bytes, which
        // still fits in an int.
        config.diskCache(new UnlimitedDiskCache(FileUtils.getImageDirectory())).diskCacheFileCount(800).diskCacheSize(800 * 1024 * 1024);
        ImageLoader.getInstance().init(config.build());//全局初始化此配置
    }

    public static void initEnvironment(Context context, int environment) {
        // Logging is switched off unless SdkConfig.DEBUG is set; setDebugMode can turn it on again
        // afterwards.
        if (!SdkConfig.DEBUG) {
            UiHelper.setLogEnabled(context, false);
        }
        PrisaliaSdk.saveAbroadFlag(context, SdkConfig.IS_ABROAD);
        BaseRequest.saveGlobalParam(context, "version", "1.0.1");
        initImageLoader(context);
        SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT", String.valueOf(environment));
        // Only ENVIRONMENT_TEST (0) selects the test servers and keys; every other value,
        // including invalid ones, gets the production settings while the raw number is still
        // stored above.
        if (environment == ENVIRONMENT_TEST) {
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", HttpConfig.resolve("https://testapp.prisalia.com/interfaceWeb/"));
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", HttpConfig.resolve("https://testpay.prisalia.com/"));
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME", "test_rsa_public_key_2048.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME", "app_private_test.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PUBLIC_KEY_FILE_NAME", "app_public.pem");
        } else {
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP", HttpConfig.resolve("https://appght.prisalia.com/interfaceWeb2/"));
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER", HttpConfig.resolve("https://pg.prisalia.com/"));
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME", "GHT_ROOT.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME", "app_private.pem");
            SdkRuntimeInfo.putOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PUBLIC_KEY_FILE_NAME", "app_public.pem");
        }
    }

    public static void initMerchant(Context context, String merchantCode, String terminalId) {
        // The same code and id go through MerchantConfig first and then MerchantInfo, whose call
        // also clears the stored merchant key.
        MerchantConfig.saveMerchantInfo(context, merchantCode, terminalId, "");
        MerchantInfo.setMerchantAndTerminal(context, merchantCode, terminalId);
    }

    /**
     * 设置应用语言
     */
    public static void setLocale(Context context, Locale locale) {
        AppUtils.setLocale(context, locale);
        AppUtils.applyLocale(context);
    }

    public static void setDebugMode(Context context, boolean isLogEnable) {
        UiHelper.setLogEnabled(context, isLogEnable);
    }

    public static void saveAbroadFlag(Context context, boolean abroad) {
        AppUtils.putValue(context, IS_ABROAD_KEY, abroad);
    }

    public static boolean isTestEnvironment(Context context) {
        String environment = SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // Only a stored "1" counts as production: "0", a missing value, or another number such as
        // "2" all give true, so this reports test until initEnvironment has stored production.
        return !String.valueOf(ENVIRONMENT_PRODUCTION).equals(environment);
    }

    public static boolean isAbroad(Context context) {
        // Defaults to false when the flag was never saved.
        boolean isAbroad = AppUtils.getBoolean(context, IS_ABROAD_KEY, false);
        return isAbroad;
    }
}
