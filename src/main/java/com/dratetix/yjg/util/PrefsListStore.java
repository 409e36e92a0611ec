/*
 * Persists typed lists as JSON strings in a private SharedPreferences file named by the
 * constructor key, one entry per list key. Gson does the conversion through an instrumentation
 * wrapper.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PrefsListStore {
    private SharedPreferences prefs;
    /**
     * One editor is created up front and reused by every save.
     */
    private SharedPreferences.Editor editor;

    public  PrefsListStore(Context context,String key){
        prefs = context.getSharedPreferences(key,Context.MODE_PRIVATE);
        editor =  prefs.edit();
    }

    /**
     * A null or empty list removes the key instead of storing "[]". commit writes synchronously
     * before the method returns.
     */
    public <T> void saveList(String listKey,List<T> list){
        if(list==null ||list.size()<=0){
            editor.remove(listKey);
            editor.commit();
            return;
        }
        Gson gson = new Gson();
        String gsonStr = null;
        if(!(gson instanceof Gson)){
            gsonStr = gson.toJson(list);
        }else{
            gsonStr = NBSGsonInstrumentation.toJson( gson ,list);
        }
        editor.putString(listKey, gsonStr);
        editor.commit();
    }

    /**
     * Returns a new empty list when the key is absent. The parameterized List<cls> type makes Gson
     * build elements of cls rather than generic maps.
     */
    public <T> List<T> getList(String listKey, Class<T> cls){
        List<T> list = new ArrayList<T>();
        String mdbListStr=prefs.getString(listKey, null);
        if (mdbListStr != null) {
            Gson gson = new Gson();
            Type type = TypeToken.getParameterized(List.class, cls).getType();
            if(!(gson instanceof Gson)){
                list = gson.fromJson(mdbListStr, type);
            }else{
                list = (List<T>) NBSGsonInstrumentation.fromJson( gson ,mdbListStr, type);
            }
        }
        return list;
    }

}
