/*
 * Fills the list from local data instead of the network. loadPage ignores the page number, clears
 * dataList, adds whatever loadLocalData returns (null adds nothing), makes the content visible and
 * refreshes the adapter. The request methods are final and return null or EMPTY_TEXT, and
 * onFirstLoad turns auto paging and the loading indicator off.
 */
package com.prisalia.base;

import android.content.ContentValues;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

public abstract class BaseLocalListFragment<T> extends BaseListNopageFragment<T> {

    @Override
    protected final List<T> parseJson(JSONObject json) {
        return null;
    }

    @Override
    protected void loadPage(int pageNo) {
        dataList.clear();
        List<T> list = loadLocalData();
        if(list != null) {
            dataList.addAll(list);
        }
        
        if(!contentView.isShown()) {
            contentView.setVisibility(View.VISIBLE);
        }
        
        pageAdapter.notifyDataSetChanged();
        onDataChanged();
    }

    /**加载本地列表数据，仅用于本地数据<br>
     * <b>仅用于本地数据</b>
     */
    protected abstract List<T> loadLocalData();

    @Override
    protected final String getRequestUrl() {
        return EMPTY_TEXT;
    }

    @Override
    protected final ContentValues buildParams() {
        return null;
    }
    
    @Override
    protected void onFirstLoad() {
        setRefreshing(false);
    }
}
