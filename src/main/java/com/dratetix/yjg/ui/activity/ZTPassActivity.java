/*
 * Shows a paged list of tokens fetched from the server, lets the user filter it by service code,
 * and lets them claim an entry by filling in receiver name, address and phone. Pull-to-refresh
 * first fetches a display config that decides whether the adapter masks codes, then loads page 1;
 * load-more and network-error retry call loadPassList with the key kept in searchKey. A claim runs
 * from the adapter callback to showReceiveDialog, then submitApply, then showResultDialog. The
 * fields pageIndex, searchKey, passList and the form flags are shared state across these
 * callbacks.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.ZTPassListAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.ZTPassListBean;
import com.bellavio.library.bean.requestjsonbean.ZTPassPar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 中天通证
 * */
public class ZTPassActivity extends BaseNewActivity
{
    /**
     * The activity itself, set in onCreate; it is the context for requests, dialogs and the input
     * method service.
     */
    private Activity activity;
    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private ZTPassListAdapter passAdapter;
    private LRecyclerViewAdapter wrapperAdapter = null;
    /**
     * List handed to the adapter; this class clears and appends to it, then notifies the wrapper
     * adapter so the rows redraw.
     */
    private List<ZTPassListBean.ZTPassBean> passList = new ArrayList<>();
    /**
     * pageIndex is 1-based, is reset to 1 before each refresh or search and is advanced only after
     * a successful response; pageSize also acts as the threshold for the last page.
     */
    private int pageIndex = 1, pageSize = 20;//当前页，每页数量
    private EditText searchEditText;
    private ImageView clearImage;
    /**
     * Key used by the latest refresh or search; load-more and retry send it again so later pages
     * match the first one.
     */
    private String searchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ztpass);
        activity = this;
        // Both init methods call findViewById, so they must run after setContentView.
        initTitleBar();
        initViews();
    }

    private void initTitleBar()
    {
        YJGTitleBar mBtb = findViewById(R.id.title_bar);
        mBtb.setTitle("中天通证");
        mBtb.setRightText("已领取列表", 10, getResources().getColor(R.color.new_green), getResources().getDrawable(R.drawable.bg_corner_line_green));
        mBtb.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener()
        {
            // The first back press while the keyboard is up only hides the keyboard; the activity
            // finishes on a press made while the keyboard is hidden.
            @Override
            public void onLeftClick(View leftAction)
            {
                //首先隐藏软键盘
                if(isKeyboardVisible())
                {
                    // If no view has focus, getCurrentFocus returns null and the press does
                    // nothing at all.
                    View view = ZTPassActivity.this.activity.getCurrentFocus();
                    if(view != null)
                    {
                        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                else
                {
                    activity.finish();
                }
            }

            @Override
            public void onRightClick(View rightAction)
            {
                // The title bar's right text, "已领取列表", opens the list of entries already received.
                startActivity(new Intent(ZTPassActivity.this, ZTPassReceivedActivity.class));
            }
        });
    }

    private void initViews()
    {
        recyclerView = findViewById(R.id.rv_service_code);
        emptyView = findViewById(R.id.empty_view);
        searchEditText = findViewById(R.id.edt_search_key);
        clearImage = findViewById(R.id.iv_clear);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    //按下搜素键后
                    pageIndex = 1;
                    // The text is read before it is cleared below, so the request still carries
                    // the typed key; isRefresh true makes it the new searchKey and clears the old
                    // rows when the response arrives.
                    loadPassList(true, searchEditText.getText().toString());
                }
                // This runs for every editor action, not only search, so the field is emptied each
                // time; the TextWatcher then hides the clear icon.
                searchEditText.setText("");
                // Returning false leaves the event unconsumed, so the default handling still runs.
                return false;
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after){}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count){}

            @Override
            public void afterTextChanged(Editable s)
            {
                // The clear icon is shown only while the field holds text; for example, typing "A"
                // shows it and deleting it hides it.
                if(searchEditText.getText().toString().length()>0)
                {
                    clearImage.setVisibility(View.VISIBLE);
                }
                else
                {
                    clearImage.setVisibility(View.GONE);
                }
            }
        });
        clearImage.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The clear action is wrapped between the trace engine's enter and exit calls, as
                // the other click handlers in this file are.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                searchEditText.setText("");
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        initRecyclerView();
    }

    /**
     * 初始化列表控件 分页依赖于recycleview上拉加载更多来进行分布加载
     */
    private void initRecyclerView()
    {
        // The adapter reports a claim tap with the row's service code and unique ID, which open
        // the claim form.
        passAdapter = new ZTPassListAdapter(activity, passList, new ZTPassListAdapter.OnReceiveListener()
        {
            @Override
            public void onReceive(String serviceCode, String uniqueID)
            {
                showReceiveDialog(serviceCode, uniqueID);
            }
        });
        // The wrapper adds the header and footer that LRecyclerView uses for pull-to-refresh and
        // load-more, so data changes are notified on the wrapper.
        wrapperAdapter = new LRecyclerViewAdapter(passAdapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置头部加载样式
        recyclerView.setRefreshProgressStyle(23);
        //设置下拉箭头
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);
        //设置头部加载颜色
        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        //设置底部加载颜色
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        //设置底部加载文字提示
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        // A pull resets paging, then goes through the config fetch, which loads page 1 with an
        // empty key and so drops any active search.
        recyclerView.setOnRefreshListener(() ->
        {
            //下拉刷新
            pageIndex = 1;
            fetchShowConfig();
        });
        // Load-more sends the key of the last refresh or search.
        recyclerView.setOnLoadMoreListener(() -> loadPassList(false, searchKey));
        // Starts the first pull-to-refresh, which runs the listener above and so gives the first
        // load of the screen.
        recyclerView.refresh();
    }

    private void fetchShowConfig()
    {
        // Asks for the config stored under the key UserPrizeTokenConfig; its value is itself a
        // JSON string that is parsed below.
        String params="{\"ConfigKey\":\"UserPrizeTokenConfig\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Call<SkuBaseResponse<YJGConfigBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(body);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<YJGConfigBean>()
        {
            @Override
            public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response)
            {
                // Page 1 is requested first in both callbacks, so the list loads whether or not
                // the config call succeeds; the empty key also resets searchKey.
                loadPassList(true, "");//加载数据
                // Masking changes only when the body and its data are present and the code is
                // "1000"; otherwise the adapter keeps its current setting.
                if(response.body()!=null&&response.body().getResData()!=null)
                {
                    if("1000".equals(response.body().getCode()))
                    {
                        String configJson=response.body().getResData().getConfigValue();
                        try
                        {
                            // If the config value is not valid JSON, the exception is swallowed
                            // and the mask setting stays unchanged.
                            JSONObject jsonObject=NBSJSONObjectInstrumentation.init(configJson);
                            String whetherToShow=jsonObject.optString("WhetherToShow");
                            // Only a WhetherToShow of "0" (any case) turns masking on; any other
                            // value, including a missing key, which optString returns as an empty
                            // string, turns it off.
                            if("0".equalsIgnoreCase(whetherToShow))
                            {
                                passAdapter.setMaskCodes(true);
                            }
                            else
                            {
                                passAdapter.setMaskCodes(false);
                            }
                        }
                        catch (Exception e)
                        {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t)
            {
                // A failed config fetch still loads the list, leaving the mask setting as it was.
                loadPassList(true, "");//加载数据
            }
        });
    }

    /**
     * 加载通证列表
     */
    public void loadPassList(boolean isRefresh, String inputKey)
    {
        SkuRetrofitManage.iSOutLog = false;
        // Only a refresh or search stores the key; load-more passes searchKey back in, so the
        // value does not change.
        if(isRefresh)
        {
            searchKey = inputKey;
        }
        Map<String, String> map = new HashMap<>(1);
        // Page number and size are sent as strings, together with the filter key as serviceCode.
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("serviceCode", inputKey);
        Call<SkuBaseResponse<ZTPassListBean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getZTPassList(map);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<ZTPassListBean>()
        {
            @Override
            public void onResponse(Call<SkuBaseResponse<ZTPassListBean>> call, Response<SkuBaseResponse<ZTPassListBean>> response)
            {
                try
                {
                    if(isRefresh)
                    {
                        // The old rows are cleared only once a response arrives, so they stay on
                        // screen while a refresh is in flight.
                        passList.clear();
                    }
                    List<ZTPassListBean.ZTPassBean> New_List = new ArrayList<>();
                    // A null body throws here; the catch below still notifies the adapter and
                    // completes the refresh so the spinner stops.
                    if(response.body().getResData()!=null)
                    {
                        // If the data holds a null list, addAll throws and the same catch path
                        // runs.
                        New_List = response.body().getResData().getList();
                        passList.addAll(New_List);
                    }
                    //刷新完成
                    recyclerView.refreshComplete(passList.size());
                    //最后一页数据不足设置禁用上拉加载
                    if(New_List.size() < pageSize)
                    {
                        // With 45 items and a page size of 20, pages return 20, 20 and 5 rows; the
                        // third page is shorter than 20, so load-more is turned off after it.
                        recyclerView.setNoMore(true);
                    }
                    wrapperAdapter.notifyDataSetChanged();
                    // Advanced only on success, so the next load-more asks for the following page.
                    pageIndex = pageIndex + 1;
                    // The empty view and the list swap visibility on the total row count, not on
                    // the size of the last page.
                    if(passList.size() <= 0)
                    {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    }
                    else
                    {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                catch(Exception e)
                {
                    // Any parsing or UI error is logged, and the list still ends its loading state
                    // with the rows it has.
                    e.printStackTrace();
                    wrapperAdapter.notifyDataSetChanged();
                    recyclerView.refreshComplete(passList.size());
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<ZTPassListBean>> call, Throwable t)
            {
                if(isRefresh)
                {
                    // A failed refresh or search empties the list and shows the empty text, while
                    // a failed load-more keeps the rows already loaded.
                    passList.clear();
                    wrapperAdapter.notifyDataSetChanged();
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setEmptyText("暂无数据");
                }
                // Ends the refresh or load-more indicator using the current row count.
                recyclerView.refreshComplete(passList.size());
                // Retry runs as a load-more with the key of the last refresh or search. pageIndex
                // was not advanced on failure, so the same page is requested again.
                recyclerView.setOnNetWorkErrorListener(() -> loadPassList(false, searchKey));
            }
        });
    }

    public void submitApply(ZTPassPar par)
    {
        // The claim form is serialized to JSON with the shared Gson instance and posted as the
        // request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(par));
        Call<SkuBaseResponse<Boolean>> call=SkuRetrofitManage.getInstance().getHttpServiceConnection().userPrizeTokenApply(body);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<Boolean>()
        {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response)
            {
                try
                {
                    // Success needs code "1000" and a true result; a null result throws when it is
                    // unboxed, which leads to the generic failure dialog.
                    if("1000".equals(response.body().getCode())&&response.body().getResData())
                    {
                        showResultDialog(true,"申领成功");
                        // Reloads from page 1 so the claimed entry shows its new state.
                        recyclerView.refresh();
                    }
                    else
                    {
                        // Shows the server's own description as the failure message.
                        showResultDialog(false,response.body().getDescription());
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    showResultDialog(false,"申领失败！");
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t)
            {
                showResultDialog(false,"申领失败！");
            }
        });
    }

    private void showResultDialog(boolean success,String message)
    {
        // Builds a new dialog on each call and stores it in resultDialog, so the close icon
        // dismisses the dialog that is shown at that moment.
        resultDialog = new DialogCreate(activity, R.layout.dialog_exchange_status, false, new DialogCreate.DialogSetDateInterface()
        {
            @Override
            public void setDate(View view)
            {
                ImageView cancelImage = view.findViewById(R.id.iv_cancel);
                ImageView statusImage = view.findViewById(R.id.iv_status);
                TextView messageText = view.findViewById(R.id.tv_msg);
                if(success)
                {
                    statusImage.setImageResource(R.drawable.progress_check);
                    messageText.setText(message);
                    // A success dialog also starts a list refresh when its view is bound.
                    recyclerView.refresh();
                }
                else
                {
                    statusImage.setImageResource(R.drawable.icon_fail);
                    messageText.setText(message);
                }
                cancelImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        resultDialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
        resultDialog.show();
    }

    /**
     * Each dialog is kept in a field so that click handlers created inside its own view can
     * dismiss it.
     */
    DialogCreate receiveDialog,resultDialog;
    /**
     * Fill flags for the claim form; they are written by the field watchers and read by
     * updateSubmitState and the submit click.
     */
    private boolean nameFilled=false,addressFilled=false,phoneFilled=false,canSubmit=false;
    private void showReceiveDialog(String serviceCode,String uniqueId)
    {
        // The flags are reset before each new dialog, so a new form starts with submit disabled
        // even after an earlier form was filled.
        canSubmit=false;
        nameFilled=false;addressFilled=false;phoneFilled=false;
        receiveDialog = new DialogCreate(activity, R.layout.dialog_ztpass_receive, false, new DialogCreate.DialogSetDateInterface()
        {
            @Override
            public void setDate(View view)
            {
                TextView submitText = view.findViewById(R.id.tv_receive);
                TextView cancelText = view.findViewById(R.id.tv_cancel);
                ImageView cancelImage = view.findViewById(R.id.iv_cancel);
                EditText receiver=view.findViewById(R.id.edt_receiver);
                EditText address=view.findViewById(R.id.edt_address);
                EditText phone=view.findViewById(R.id.edt_phone);
                submitText.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Taps are ignored until all three fields hold text, which is the same
                        // condition that turns the button green.
                        if(canSubmit)
                        {
                            ZTPassPar par=new ZTPassPar();
                            // Concatenating with "" turns each field's text into a plain String
                            // for the request object.
                            par.setMobile(""+phone.getText().toString());
                            par.setReceiveAddress(""+address.getText().toString());
                            par.setReceiveUserName(""+receiver.getText().toString());
                            par.setServiceCode(serviceCode);
                            par.setUniqueID(uniqueId);
                            // The form is dismissed before the request is sent, and the result
                            // then appears in a separate dialog.
                            receiveDialog.dismiss();
                            submitApply(par);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                cancelText.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        receiveDialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                cancelImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        receiveDialog.dismiss();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // Each of the three watchers updates its own flag and then re-checks the button,
                // so clearing any one field disables submit again.
                receiver.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after){}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count){}

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // A field counts as filled at length one or more; a field holding only
                        // spaces also counts.
                        if(receiver.getText().toString().length()>0)
                        {
                            nameFilled=true;
                        }
                        else
                        {
                            nameFilled=false;
                        }
                        updateSubmitState(submitText);
                    }
                });
                address.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after){}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count){}

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        if(address.getText().toString().length()>0)
                        {
                            addressFilled=true;
                        }
                        else
                        {
                            addressFilled=false;
                        }
                        updateSubmitState(submitText);
                    }
                });
                phone.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after){}

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count){}

                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        if(phone.getText().toString().length()>0)
                        {
                            phoneFilled=true;
                        }
                        else
                        {
                            phoneFilled=false;
                        }
                        updateSubmitState(submitText);
                    }
                });
            }
        });
        receiveDialog.show();
    }

    /**
     * Colors the button and sets canSubmit together, so the button's look always matches whether a
     * tap will submit.
     */
    private void updateSubmitState(TextView button)
    {
        if(nameFilled&&addressFilled&&phoneFilled)
        {
            button.setBackgroundColor(getResources().getColor(R.color.green));
            canSubmit=true;
        }
        else
        {
            button.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            canSubmit=false;
        }
    }

    /**
     * 判断再软键盘是否弹出状态
     * */
    private boolean isKeyboardVisible()
    {
        // The keyboard counts as shown when the visible frame ends above two thirds of the decor
        // height: with a height of 1920, 1920 * 2 / 3 = 1280, so a visible bottom of 1100 returns
        // true and 1920 returns false.
        int screenHeight = getWindow().getDecorView().getHeight();
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        if((screenHeight * 2 / 3) > (r.bottom))
            return true;
        else
            return false;
    }
}
