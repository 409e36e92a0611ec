/*
 * Runs a paged list screen. createContentView builds a PageAdapter over dataList, lets the
 * subclass create its views through initViews, hides the content and requests the first page.
 * loadPage starts a RequestTask with the shared PageRequestCallback. Its getParams shows a
 * cancelable loading dialog and adds page and size values. Its setResponse parses the result with
 * parseJson, updates hasMore, splices the new page into dataList with divider entries and notifies
 * the adapter. Each entry's type from getItemViewTypeOf picks its layout in getItemView.
 */
package com.prisalia.base;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prisalia.R;
import com.prisalia.base.adapter.BaseListAdapter;
import com.prisalia.base.adapter.ItemTypes;
import com.prisalia.base.adapter.ViewHolder;
import com.prisalia.http.HttpAsyncTask;
import com.prisalia.http.HttpRequestBase;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.RequestParams;
import com.prisalia.http.net.BaseRequest;
import com.prisalia.http.net.RequestBuilder;
import com.prisalia.http.net.RequestTask;
import com.prisalia.http.net.ResponseParser;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class BasePageFragment<T> extends BaseDoFragment {

    /**
     * Reset to false when loadPage moves to page 1. setResponse sets it true after a short or
     * empty page, or after any success when autoPaging is off. While it is true, loadPage for a
     * later page skips the request and only calls onDataChanged.
     */
    protected boolean hasMore;
    /**
     * Holds the page number one above the value getParams sends: loadPage(n) stores n + 1, so the
     * first page is 1. setResponse clears dataList only when the value is 1.
     */
    protected int pageNo = 1;
    /**
     * setResponse compares this with the number of ordinary items in a page. It is replaced by a
     * "size" value that buildParams supplies.
     */
    protected int pageSize = 20;

    /**
     * The same list object is handed to PageAdapter, so the merges done here are what the adapter
     * shows after notifyDataSetChanged.
     */
    protected List<T> dataList = new ArrayList<T>();

    /** 列表适配器 */
    protected PageAdapter pageAdapter;

    /**列表请求和回调对象<br>
     * 子类如需特殊实现，可重写{@link #createRequest()}和{@link #createResponseHandler()}<br>
     * 创建自己的请求和回调对象
     * 
     * @see {@link HttpRequestBase}
     * @see #createRequest()
     * @see #createResponseHandler()
     */
    protected PageRequestCallback requestCallback = new PageRequestCallback();

    /**
     * Replaced by each loadPage request; the loading dialog's cancel listener cancels whichever
     * task is current.
     */
    protected HttpAsyncTask currentCall;
    protected boolean autoPaging = true;

    /**
     * When false, createContentView skips the first request and only refreshes the adapter with
     * dataList as it stands.
     */
    boolean needRefresh = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public final void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is created before initViews because subclass views attach pageAdapter there,
        // as BaseListNopageFragment does. The content stays invisible until a response or a local
        // load shows it.
        pageAdapter = new PageAdapter(activity, dataList);
        initViews();
        contentView.setVisibility(View.INVISIBLE);
        if(needRefresh) {
            loadFirstPage();
        } else {
            pageAdapter.notifyDataSetChanged();
        }
    }

    private void loadFirstPage() {
        loadPage(0);
    }

    /**加载Loading进度条，在进度加载完成时隐藏。
     * @param loading
     */
    protected abstract void setLoading(boolean loading);

    protected void setNeedRefresh(boolean needRefresh) {
        // This only has an effect when called before createContentView, the one place in this
        // class that reads needRefresh.
        this.needRefresh = needRefresh;
    }

    /**设置分页是否为自动加载
     * @param refreshing
     */
    protected void setRefreshing(boolean refreshing) {
        // Turning this off also stops getParams from adding page and size, and makes any
        // successful response set hasMore true.
        autoPaging = refreshing;
        setLoading(autoPaging);
    }

    protected void setTopLayout(LinearLayout topLayout) {

    }

    /**初始化各个View控件
     * 
     */
    protected abstract void initViews();

    protected void initTopLayout(LinearLayout listTopLayout) {
    }

    protected void onMessageText2(String json) {

    }

    protected void onCustomAction() {

    }

    protected String resolveMessage(String result, String msg) {
        // result is looked up as a server code. When a string resource exists for it, that string
        // replaces msg; otherwise msg is returned unchanged.
        int resId = getServerMessageRes(result);
        if(resId > 0) {
            activity.getString(resId);
            try {
                msg = activity.getString(resId);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return msg;
    }

    /**根据服务器返回码查找对应的字符串资源，找不到时返回 0
     * @param code
     * @return
     */
    int getServerMessageRes(String code) {
        int resId = 0;
        try {
            // Builds a resource name from the code: for example, code "500" gives
            // prisalia_server_resp_code_500. getIdentifier returns 0 when no such string exists,
            // and an exception also leaves 0.
            resId = activity.getResources()
                .getIdentifier(String.format("prisalia_server_resp_code_%s", code), "string", activity.getPackageName());
        } catch(Exception e) {
            e.printStackTrace();
        }
        return resId;
    }

    /**处理服务器错误信息<br>
     * 子类可以重写此方法，处理错误信息
     * 
     * @param response
     */
    protected void onLoadError(HttpResponse response) {
        // The raw response body is used as the lookup code and the response content as the
        // fallback text. The raw body is then passed to onMessageText2.
        String msg = resolveMessage(response.getRawBody(), response.getContent());
        UiHelper.showLongErrorToast(activity, msg);
        onMessageText2(response.getRawBody());
    }

    /**封装一个列表条目视图 
     * @param holder
     * @param data
     */
    protected abstract void bindItemView(ViewHolder holder, T data);

    protected abstract void onDataChanged();

    /**加载分页数据<br>
     * @param pageNo 需要加载的分页，从 0 开始,0对应服务器 1
     */
    protected void loadPage(int pageNo) {
        // Same network check as executeTasks: when it fails, pageNo is left untouched and no
        // request is sent.
        if(!SdkRuntimeInfo.isSupported()) {
            UiHelper.showErrorToast(activity, getString(R.string.prisalia_network_disabled));
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else {
            // Example: loadPage(0) stores 1, clears hasMore and always requests. loadPage(2)
            // stores 3 and requests only if hasMore is still false.
            this.pageNo = pageNo + 1;
            if(this.pageNo == 1) {
                hasMore = false;
            }
            if(hasMore) {
                onDataChanged();
            } else {
                // Each request gets a new RequestTask kept in currentCall; text it reports through
                // setTag goes to showMessage, as in executeTasks.
                currentCall = new RequestTask() {
                    @Override
                    public void setTag(String json) {
                        BasePageFragment.this.showMessage(json);
                    }
                };
                // requestCallback is one object reused for every page, so its getParams and
                // setResponse read the fragment's current pageNo and pageSize.
                BaseRequest.executeTask(currentCall, requestCallback);
            }
        }
    }

    /**返回请求的链接
     * @return 请求的链接
     */
    protected abstract String getRequestUrl();

    /**创建请求对象<br>
     * 可通过重写此方法，和 {@link #createResponseHandler}
     * 来实现自己的响应机制
     * @see #createResponseHandler
     * @return
     */
    protected RequestParams createRequest() {
        // Only the URL from getRequestUrl is set here; getParams adds the values afterwards.
        RequestBuilder request = new RequestBuilder(getRequestUrl());
        return request;
    }

    protected HttpResponse createResponseHandler() {
        ResponseParser handler = new ResponseParser();
        // Reached through the callback's getResponse, so each request gets a new ResponseParser.
        return handler;
    }

    /**返回条目对应的布局
     * @param obj
     * @return
     */
    @LayoutRes
    protected abstract int getItemLayoutRes(T obj);

    /**构建、验证参数，<br>
     * 子类应重写此方法，来获取自己的参数
     * <br>
     * @return
     */
    protected ContentValues buildParams() {
        return null;
    }

    /**获取ItemView类型，具体的类型数字可由子类指定。<br>
     * <b>默认返回0</b>
     * @param obj
     * @return
     */
    protected int getItemViewTypeOf(T obj) {
        // Returns 0 for every item unless overridden. A subclass that mixes titles or dividers
        // into its data must return their ItemTypes values here, because layout choice, item
        // counting and page merging all read this type.
        return 0;
    }

    /**对应服务器的设置页码<br>
     * @param pageNo 需要设置的分页
     */
    public void setPageNo(int pageNo) {
        // Unlike loadPage, this stores the value as given, and getParams sends it minus one.
        this.pageNo = pageNo;
    }

    /**设置分页数据好，状态等<br>
     * 本方法在分页数据设置完成后响应
     * @param empty
     */
    protected void onEmptyState(boolean empty) {

    }

    protected void onFirstLoad() {

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**返回总共的数据数量
     * @return
     */
    public int getDataCount() {
        // Counts every entry in dataList, including titles, dividers and spacers; this is also the
        // adapter's row count.
        return dataList.size();
    }

    public int getPageNo() {
        return pageNo;
    }

    /**判断是否有更多<br>
     * @return
     */
    protected boolean hasMoreData() {
        return hasMore;
    }

    /**
     * 获取Item的视图，<br>
     * 子类在此处理多种布局
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public ViewHolder getItemView(int position, View convertView, ViewGroup parent) {
        // The type comes from getItemViewTypeOf through the adapter, so the layouts chosen below
        // stay consistent with getViewTypeCount.
        int itemType = pageAdapter.getItemViewType(position);
        Object obj = pageAdapter.getItem(position);

        // 实现多种布局处理
        ViewHolder viewHolder = null;
        switch(itemType) {
            // Ordinary items and any unlisted type use the subclass layout from getItemLayoutRes
            // and are bound by bindItemView. Title, divider and space rows use fixed layouts and
            // never reach bindItemView.
            case ItemTypes.TYPE_ITEM:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, pageAdapter.getItemLayoutId((T)obj),
                    position);
                bindItemView(viewHolder, (T)obj);
                break;
            case ItemTypes.TYPE_TITLE:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, R.layout.prisalia_item_title, position);
                // The title text is only filled when the entry is a JSONObject; otherwise the row
                // keeps its layout's text.
                if(obj instanceof JSONObject) {
                    JSONObject json = (JSONObject)obj;
                    String title = ItemTypes.getTitle(json);
                    viewHolder.setTextString(R.id.title, title);
                }
                break;
            case ItemTypes.TYPE_LINE:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, R.layout.prisalia_item_line, position);
                break;
            case ItemTypes.TYPE_LINE_LEFT:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, R.layout.prisalia_item_line_left,
                    position);
                break;
            case ItemTypes.TYPE_LINE_RIGHT:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, R.layout.prisalia_item_line_right,
                    position);
                break;
            case ItemTypes.TYPE_SPACE:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, R.layout.prisalia_item_space, position);
                break;
            default:
                viewHolder = ViewHolder.obtain(getContext(), convertView, parent, pageAdapter.getItemLayoutId((T)obj),
                    position);
                bindItemView(viewHolder, (T)obj);
                break;
        }
        return viewHolder;
    }

    /**
     * 获取Item View 类型的总数
     * @return
     */
    protected int getItemViewTypeCount() {
        // Android requires every value that getItemViewTypeOf returns to be below this count, so
        // any new type must be covered by ItemTypes.getTypeCount.
        return ItemTypes.getTypeCount();
    }

    /**
     * 解析服务器返回的列表数据 <b>子类请实现此方法</b>
     * @return
     */
    protected abstract List<T> parseJson(JSONObject resultJson);

    /**统计ItemViewType为 0 的条目
     * @param items
     * @return
     */
    private int countItemsOfType(List<T> items) {
        // Only TYPE_ITEM entries count, so titles and dividers in a page do not push it toward
        // pageSize; a null list counts as 0.
        if(items != null) {
            int count = 0;
            for(T item : items) {
                if(getItemViewTypeOf(item) == ItemTypes.TYPE_ITEM) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    /**
     * 在列表首尾添加分割线，条目之间添加左侧分割线
     * @param items
     * @return
     */
    public static List<JSONObject> addDividerLines(List<JSONObject> items) {
        // Example: [a, b] becomes [LINE, a, LEFT, b, LEFT]. The last LEFT is removed and a LINE
        // appended, giving [LINE, a, LEFT, b, LINE]. A null or empty list is returned as it is,
        // and the input list is left unchanged.
        if(items != null) {
            if(items.size() > 0) {
                List<JSONObject> newList = new ArrayList<JSONObject>();
                newList.add(ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                for(JSONObject json : items) {
                    newList.add(json);
                    newList.add(ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                }
                newList.remove(newList.size() - 1);
                newList.add(ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                return newList;
            }
        }
        return items;
    }

    /**
     * Forwards layout choice, view creation, binding, row count and view types to the enclosing
     * fragment, so subclasses customise rows by overriding the fragment's methods.
     */
    public class PageAdapter extends BaseListAdapter<T> {

        public PageAdapter(Context context, List<T> hList) {
            super(context, hList);
        }

        @Override
        public int getItemLayoutId(T data) {
            return getItemLayoutRes(data);
        }

        @Override
        public ViewHolder getViewHolder(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, parent);
        }

        @Override
        public void convert(ViewHolder viewHolder, T data) {
            BasePageFragment.this.bindItemView(viewHolder, data);
        }

        @Override
        public int getCount() {
            return getDataCount();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemViewTypeOf(getItem(position));
        }

        @Override
        public int getViewTypeCount() {
            return getItemViewTypeCount();
        }
    }

    /**
     * Supplies the page request to BaseRequest.executeTask and receives its result; one instance
     * serves every page.
     */
    private class PageRequestCallback extends HttpRequestBase {
        /**将前后两个分页之间添加对应规则的分割线<br>
         * 类型：0 普通条目，1 标题，2/3/4 分割线，5 空白
         * 
         * @param currentList
         * @param newPage
         */
        private void mergeItems(List<T> currentList, List<T> newPage) {
            // Joins newPage onto currentList, choosing the divider entry at the seam from the
            // types of the last one or two existing entries and the first one or two new ones.
            // Leading dividers may be removed from newPage in place. When currentList is empty, or
            // its last entry is not a JSONObject, the page is simply appended. A null list on
            // either side, or an empty newPage, changes nothing.
            if(currentList != null && newPage != null) {

                int currentSize = currentList.size();

                if(currentSize <= 0) {
                    currentList.addAll(newPage);
                } else {
                    int newPageSize = newPage.size();
                    if(newPageSize > 0) {
                        T lastItem = currentList.get(currentSize - 1);
                        if(lastItem instanceof JSONObject) {
                            int lastItemType = getItemViewTypeOf(lastItem);

                            int secondNewItemType;
                            int newPageArrColumns = newPage.size();
                            T firstNewItem = newPage.get(0);
                            int firstNewItemType = getItemViewTypeOf(firstNewItem);
                            // With two or more existing entries, the second-last type is also
                            // known, and it decides whether a replaced trailing divider becomes
                            // LINE or LINE_LEFT.
                            if(currentSize > 1) {
                                T lastSecondItem = currentList.get(currentSize - 2);
                                int lastSecondItemType = getItemViewTypeOf(lastSecondItem);
                                switch(lastItemType) {

                                    // After a title or spacer, another title or spacer gets a LINE
                                    // in between. A leading divider in the new page is swapped for
                                    // LINE when a title or spacer follows it, and for LINE_LEFT
                                    // otherwise. Anything else gets LINE_LEFT.
                                    case ItemTypes.TYPE_TITLE:
                                    case ItemTypes.TYPE_SPACE:// 标题或空白后面的处理
                                        switch(firstNewItemType) {
                                            case ItemTypes.TYPE_TITLE:
                                            case ItemTypes.TYPE_SPACE:
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                currentList.addAll(newPage);
                                                break;
                                            case ItemTypes.TYPE_LINE:
                                            case ItemTypes.TYPE_LINE_LEFT:
                                            case ItemTypes.TYPE_LINE_RIGHT:// 新分页以分割线开头
                                                // A new page holding only a divider adds a single
                                                // LINE, and that page's entry is not appended.
                                                if(newPageArrColumns > 1) {
                                                    T secondNewItem = newPage.get(1);
                                                    secondNewItemType = getItemViewTypeOf(secondNewItem);
                                                    switch(secondNewItemType) {
                                                        case ItemTypes.TYPE_TITLE:
                                                        case ItemTypes.TYPE_SPACE:
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                            currentList.addAll(newPage);
                                                            break;
                                                        default:
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                                                            currentList.addAll(newPage);
                                                            break;
                                                    }
                                                } else {
                                                    currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                }
                                                break;
                                            default:
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                                                currentList.addAll(newPage);
                                                break;
                                        }
                                        break;
                                    case ItemTypes.TYPE_LINE:
                                    case ItemTypes.TYPE_LINE_LEFT:
                                    // The existing trailing divider is removed and replaced by the
                                    // divider this seam needs.
                                    case ItemTypes.TYPE_LINE_RIGHT:// 分割线后面的处理，移除该分割线

                                        switch(firstNewItemType) {
                                            case ItemTypes.TYPE_TITLE:
                                            case ItemTypes.TYPE_SPACE:
                                                currentList.remove(lastItem);
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                currentList.addAll(newPage);
                                                break;
                                            case ItemTypes.TYPE_ITEM:
                                                currentList.remove(lastItem);
                                                // Example: [..., item, LINE_RIGHT] followed by
                                                // [item, ...] becomes [..., item, LINE_LEFT, item,
                                                // ...]. With a title before the old divider, LINE is
                                                // used instead.
                                                currentList.add((T) ItemTypes.newItemJson(lastSecondItemType != ItemTypes.TYPE_ITEM ? ItemTypes.TYPE_LINE : ItemTypes.TYPE_LINE_LEFT));
                                                currentList.addAll(newPage);
                                                break;
                                            default:
                                                if(newPageArrColumns > 1) {
                                                    T secondNewItem = newPage.get(1);
                                                    secondNewItemType = getItemViewTypeOf(secondNewItem);
                                                    switch(secondNewItemType) {
                                                        case ItemTypes.TYPE_TITLE:
                                                        case ItemTypes.TYPE_SPACE:
                                                            currentList.remove(lastItem);
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                            currentList.addAll(newPage);
                                                            break;
                                                        case ItemTypes.TYPE_ITEM:
                                                            currentList.remove(lastItem);
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(lastSecondItemType != ItemTypes.TYPE_ITEM ? ItemTypes.TYPE_LINE : ItemTypes.TYPE_LINE_LEFT));
                                                            currentList.addAll(newPage);
                                                            break;
                                                        // Here the first two new entries are each neither a
                                                        // title, a spacer nor an item, so both are dropped
                                                        // and a single LINE joins the lists.
                                                        default:
                                                            currentList.remove(lastItem);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                            newPage.remove(0);
                                                            newPage.remove(0);
                                                            currentList.addAll(newPage);
                                                            break;
                                                    }
                                                } else {
                                                    currentList.remove(lastItem);
                                                    currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                }
                                                break;
                                        }
                                        break;
                                    default:// 普通条目后面的处理

                                        // After an ordinary item, a title or spacer gets LINE and
                                        // another item gets LINE_LEFT. A leading divider is
                                        // dropped and replaced by LINE or LINE_LEFT depending on
                                        // the entry that follows it.
                                        switch(firstNewItemType) {
                                            case ItemTypes.TYPE_TITLE:
                                            case ItemTypes.TYPE_SPACE:
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                currentList.addAll(newPage);
                                                break;
                                            case ItemTypes.TYPE_ITEM:
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                                                currentList.addAll(newPage);
                                                break;
                                            default:
                                                if(newPageArrColumns > 1) {// 若剩余的行数 大于1，判断

                                                    T secondNewItem = newPage.get(1);
                                                    secondNewItemType = getItemViewTypeOf(secondNewItem);
                                                    switch(secondNewItemType) {
                                                        case ItemTypes.TYPE_TITLE:
                                                        case ItemTypes.TYPE_SPACE:
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                            currentList.addAll(newPage);
                                                            break;
                                                        case ItemTypes.TYPE_ITEM:
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                                                            currentList.addAll(newPage);
                                                            break;
                                                        default://分割线开头的
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                            newPage.remove(0);
                                                            newPage.remove(0);
                                                            currentList.addAll(newPage);
                                                            break;
                                                    }
                                                } else {
                                                    currentList.remove(lastItem);
                                                    currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                }
                                                break;
                                        }
                                        break;

                                }
                            } else {
                                // With a single existing entry that is a title, divider or spacer,
                                // currentList is replaced by the new page. A single ordinary item
                                // is joined by the item rules above.
                                switch(lastItemType) {
                                    case ItemTypes.TYPE_TITLE:
                                    case ItemTypes.TYPE_LINE:
                                    case ItemTypes.TYPE_LINE_LEFT:
                                    case ItemTypes.TYPE_LINE_RIGHT:
                                    case ItemTypes.TYPE_SPACE:
                                        currentList.clear();
                                        currentList.addAll(newPage);
                                        break;
                                    default:
                                        switch(firstNewItemType) {
                                            case ItemTypes.TYPE_TITLE:
                                            case ItemTypes.TYPE_SPACE:
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                currentList.addAll(newPage);
                                                break;
                                            case ItemTypes.TYPE_LINE:
                                            case ItemTypes.TYPE_LINE_LEFT:
                                            case ItemTypes.TYPE_LINE_RIGHT:
                                                if(newPageArrColumns > 1) {
                                                    T secondNewItem = newPage.get(1);
                                                    secondNewItemType = getItemViewTypeOf(secondNewItem);
                                                    switch(secondNewItemType) {
                                                        case ItemTypes.TYPE_TITLE:
                                                        case ItemTypes.TYPE_SPACE:
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                            currentList.addAll(newPage);
                                                            break;
                                                        default:
                                                            newPage.remove(0);
                                                            currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                                                            currentList.addAll(newPage);
                                                            break;
                                                    }
                                                } else {
                                                    currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE));
                                                }
                                                break;
                                            default:
                                                currentList.add((T) ItemTypes.newItemJson(ItemTypes.TYPE_LINE_LEFT));
                                                currentList.addAll(newPage);
                                                break;
                                        }
                                        break;
                                }
                            }
                        } else {
                            currentList.addAll(newPage);
                        }
                    }
                }
            }
        }

        @Override
        public void setResponse(HttpResponse response) {
            // Content hidden by createContentView becomes visible with the first response, whether
            // it succeeded or not.
            if(!contentView.isShown()) {
                contentView.setVisibility(View.VISIBLE);
            }

            // Clearing happens before success is checked, so a failed first-page load leaves
            // dataList empty.
            if(pageNo == 1) {
                dataList.clear();
            }

            dismissLoading();
            JSONObject resultJson = response.getJson();

            if(response.isSuccess()) {
                List<T> newPageList = parseJson(resultJson);
                int currentPageItemCount = countItemsOfType(newPageList);

                // Example with autoPaging on and pageSize 20: a page with 15 ordinary items, or
                // with none, sets hasMore true, so later loadPage calls stop requesting. A page
                // with 20 leaves hasMore as it was.
                if(!autoPaging) {
                    hasMore = true;
                } else {
                    if(newPageList != null && currentPageItemCount > 0) {
                        if(currentPageItemCount < pageSize) {
                            hasMore = true;
                        }
                    } else {// 当服务器反馈成功，但是数据为空，则强制为没有更多数据
                        hasMore = true;
                    }
                }

                // Only non-empty pages are merged; dataList itself is never reassigned, so the
                // adapter keeps seeing the same list.
                if(newPageList != null && newPageList.size() > 0) {
                    // 添加布局表格式排列
                    mergeItems(dataList, newPageList);
                }
            } else {
                onLoadError(response);
            }

            // Runs after success and failure alike; empty is true only when dataList has no
            // entries at all, dividers included.
            onEmptyState(dataList.size() <= 0);
            onDataChanged();
            pageAdapter.notifyDataSetChanged();
        }

        @Override
        public void execute() {
            // Closes the loading dialog opened in getParams.
            dismissLoading();
        }

        @Override
        public HttpResponse getResponse() {
            // Returns a new response handler on every call, through createResponseHandler.
            return createResponseHandler();
        }

        @Override
        public RequestParams getParams() {
            // Building the parameters also opens the cancelable loading dialog; cancelling it
            // cancels currentCall, the task running this request.
            showLoadingCancelable(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    currentCall.cancel(true);
                }
            });

            RequestParams params = createRequest();
            ContentValues requestParams = buildParams();

            // A null from buildParams, which is the default, becomes an empty set so the paging
            // values can still be added.
            if(requestParams == null) {
                requestParams = new ContentValues();
            }

            // Example: pageNo 1, pageSize 20 and no params give page=0 and size=20. If buildParams
            // already put size 10, that value is kept and pageSize becomes 10, which setResponse
            // then uses for hasMore. A caller-supplied page is never overwritten.
            if(autoPaging) {
                if(!requestParams.containsKey("page")) {
                    requestParams.put("page", pageNo - 1);
                }
                if(!requestParams.containsKey("size")) {
                    requestParams.put("size", pageSize);
                } else {
                    pageSize = requestParams.getAsInteger("size");
                }
            }
            params.addValues(requestParams);
            return params;
        }
    }
}
