// Stand-in for JPush's TagAliasCallback (cn.jpush.android.api), which Maven Central does not serve: the answer to
// an alias/tags request (code 0 is success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
