/*
 * Wraps Android SharedPreferences with typed getters and setters, Java-object storage and a stored
 * random alias. Each public typed method takes a file name. It falls back to the app's default
 * preferences when that name is empty or null, and otherwise opens the named file in private mode.
 * Writes go through commit, which completes the write before returning. putBean and getBean keep
 * serialized objects as Base64 text in GwkeyPref. createAlias keeps its value DES-encrypted in
 * JputAlias through the private encryptStr and decryptDes helpers.
 */
package com.bellavio.library.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.bellavio.library.util.password.DesUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Set;

@SuppressLint("NewApi")
public class PreferenceUtils {
    /**
     * The private single-file variants read or write the default preferences; the public overloads
     * pick them when the file name is empty.
     */
    private static boolean getPrefBoolean(Context ctx, String key, boolean dft) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, dft);
    }
    public static boolean getPrefBoolean(Context ctx, String preferenceName, String key, boolean dft) {
        // TextUtils.isEmpty treats null and "" alike, so both route to the default file.
        return TextUtils.isEmpty(preferenceName) ? getPrefBoolean(ctx, key, dft) : ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getBoolean(key, dft);
    }

    private static void setPrefBoolean(Context ctx, String key, boolean value) {
        // commit blocks until the write finishes, and its success flag is not passed back to the
        // caller.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(key, value).commit();
    }

    public static void setPrefBoolean(Context ctx, String preferneceName, String key, boolean value) {
        if (TextUtils.isEmpty(preferneceName)) {
            setPrefBoolean(ctx, key, value);
        } else {
            ctx.getSharedPreferences(preferneceName, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
        }
    }

    private static float getPrefFloat(Context ctx, String key, float dft) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getFloat(key, dft);
    }

    public static float getPrefFloat(Context ctx, String preferenceName, String key, float dft) {
        return TextUtils.isEmpty(preferenceName) ? getPrefFloat(ctx, key, dft)
                : ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getFloat(key, dft);
    }

    private static void setPrefFloat(Context ctx, String key, float value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putFloat(key, value).commit();
    }

    public static void setPrefFloat(Context ctx, String preferenceName, String key, float value) {
        if (TextUtils.isEmpty(preferenceName)) {
            setPrefFloat(ctx, key, value);
        } else {
            ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putFloat(key, value).commit();
        }
    }

    private static int getPrefInt(Context ctx, String key, int dft) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(key, dft);
    }

    public static int getPrefInt(Context ctx, String preferenceName, String key, int dft) {
        return TextUtils.isEmpty(preferenceName) ? getPrefInt(ctx, key, dft) : ctx
                .getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getInt(key, dft);
    }

    private static void setPrefInt(Context ctx, String key, int value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(key, value).commit();
    }

    public static void setPrefInt(Context ctx, String preferenceName, String key, int value) {
        if (TextUtils.isEmpty(preferenceName)) {
            setPrefInt(ctx, key, value);
        } else {
            ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
        }
    }

    private static long getPrefLong(Context ctx, String key, long dft) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(key, dft);
    }

    public static long getPrefLong(Context ctx, String preferenceName, String key, long dft) {
        return TextUtils.isEmpty(preferenceName) ? getPrefLong(ctx, key, dft) : ctx
                .getSharedPreferences(preferenceName, Context.MODE_PRIVATE).getLong(key, dft);
    }

    private static void setPrefLong(Context ctx, String key, long value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong(key, value).commit();
    }

    public static void setPrefLong(Context ctx, String preferenceName, String key, long value) {
        if (TextUtils.isEmpty(preferenceName)) {
            setPrefLong(ctx, key, value);
        } else {
            ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
        }
    }

    /**
     * Unlike the other single-file readers this one is public, so callers can read the default
     * file without naming a file.
     */
    public static String getPrefString(Context ctx, String key, String dft) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, dft);
    }

    public static String getPrefString(Context ctx, String preferenceName, String key, String dft) {
        return TextUtils.isEmpty(preferenceName) ? getPrefString(ctx, key, dft) : ctx.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE).getString(key, dft);
    }

    private static void setPrefString(Context ctx, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).commit();
    }

    public static void setPrefString(Context ctx, String preferenceName, String key, String value) {
        if (TextUtils.isEmpty(preferenceName)) {
            setPrefString(ctx, key, value);
        } else {
            ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }
    }

    private static Set<String> getPrefSet(Context ctx, String key, Set<String> dft) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getStringSet(key, dft);
    }

    public static Set<String> getPrefSet(Context ctx, String preferenceName, String key,
                                         Set<String> dft) {
        return TextUtils.isEmpty(preferenceName) ? getPrefSet(ctx, key, dft) : ctx.getSharedPreferences(
                preferenceName, Context.MODE_PRIVATE).getStringSet(key, dft);
    }

    private static void setPrefSet(Context ctx, String key, Set<String> value) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putStringSet(key, value).commit();
    }

    public static void setPrefSet(Context ctx, String preferenceName, String key, Set<String> value) {
        if (TextUtils.isEmpty(preferenceName)) {
            setPrefSet(ctx, key, value);
        } else {
            ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().putStringSet(key, value).commit();
        }
    }

    private static boolean hasPrefKey(Context ctx, String key) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).contains(key);
    }

    public static boolean hasPrefKey(Context ctx, String preferenceName, String key) {
        return TextUtils.isEmpty(preferenceName) ? hasPrefKey(ctx, key) : ctx.getSharedPreferences(preferenceName,
                Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Removes every key in the passed preferences object, whichever file it came from.
     */
    public static void clearPreference(Context ctx, SharedPreferences p) {
        p.edit().clear().commit();
    }

    /**
     * Unlike the typed helpers, an empty preferenceName is passed straight to getSharedPreferences
     * instead of being redirected to the default file.
     */
    public static void removePreference(Context ctx, String preferenceName, String prefKey) {
        ctx.getSharedPreferences(preferenceName, Context.MODE_PRIVATE).edit().remove(prefKey).commit();
    }

    /**
     * Gives a stable random alias for this install. If decrypting the stored value yields "" (the
     * key is missing, or decryptDes caught an error), a new 40-char alias is generated and saved
     * encrypted. Later calls then return that same value.
     */
    public static String createAlias(Context context) {
        String alias = decryptDes(PreferenceUtils.getPrefString(context, "JputAlias", "alias", ""));
        if ("".equals(alias)) {
            alias = StringUtils.randomString(40);
            PreferenceUtils.setPrefString(context, "JputAlias", "alias",encryptStr(alias));
        }
        return alias;
    }
    public static SharedPreferences getSharedPreferences(Context context){
        // Backs putBean and getBean. It opens GwkeyPref, the same file the network header
        // interceptor reads.
        return  context.getSharedPreferences("GwkeyPref",Context.MODE_APPEND);
    }

    public static void putBean(Context context,String beanname,Object user){
        // Objects that are not Serializable are rejected up front with IllegalArgumentException;
        // otherwise writeObject would throw partway through.
        if(!(user instanceof Serializable))
            throw new IllegalArgumentException("the obj must implement Serializble");
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();

            ObjectOutputStream out = new ObjectOutputStream(baos);
            out.writeObject(user);
            // Base64 lets the serialized bytes live in a string preference under beanname. An
            // IOException is printed and nothing is stored.
            String userBase64 = new String(Base64.encode(baos
                    .toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putString(beanname, userBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when beanname is absent or when decoding or deserializing throws. Callers must
     * cast the result to the stored type.
     */
    public static Object getBean(Context context,String beanname){
        Object object = null;
        try {
            SharedPreferences sp = getSharedPreferences(context);
            String userBase64 = sp.getString(beanname, "");
            if(!userBase64.equals("")){
                byte[] myBase64Bytes = userBase64.getBytes();
                byte[] base64Bytes = Base64.decode(myBase64Bytes, Base64.NO_PADDING);

                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream in = new ObjectInputStream(bais);
                object = in.readObject();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }




    /**
     * Encrypts with DES under a fixed key through DesUtil and returns "" if that throws, so a
     * failure stores an empty string.
     */
    private static String encryptStr(String data) {
        String enString="";
        try {
            enString = DesUtil.encryptDES(data, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enString;
    }

    /**************
     * Des code
     *******************/
    private static String decryptDes(String msg) {
        // Returns "" when decryption throws, after logging the input through LogManager.
        // createAlias treats that "" as a missing alias.
        String decrypted="";
        try {
            decrypted = DesUtil.decryptDES(msg, "YOUR_KEY");
        } catch (Exception e) {
            LogManager.writeErrorLog("PreferenceUtils-decryptDes-String is "+msg + e.toString());
            e.printStackTrace();
        }
        return decrypted;
    }
}
