// Stand-in for JPush's JPushInterface (cn.jpush.android.api), which Maven Central does not serve. There is no push
// service here: it keeps, per process, whether push is stopped and which alias and tags the device holds, and
// answers each alias/tags request with success (code 0) on the main thread, as the service would once reached.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {

    private static boolean stopped;
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    private JPushInterface() {
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void setAliasAndTags(Context context, final String newAlias, Set<String> newTags,
                                       final TagAliasCallback callback) {
        final Set<String> kept;
        synchronized (JPushInterface.class) {
            if (newAlias != null) {
                alias = newAlias;
            }
            if (newTags != null) {
                tags = new LinkedHashSet<>(newTags);
            }
            kept = tags;
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, kept);
                }
            });
        }
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }
}
