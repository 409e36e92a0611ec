/*
 * Screen listing the user's prize entries from the server in a pull-to-refresh list, with a search
 * bar, a claim dialog per prize, a detail page per type and an upgrade page for old codes.
 * initViews builds the item listener before the adapter that takes it and ends by starting the
 * first refresh. loadData rewrites the shared dataList, replacing it on refresh and appending on
 * load-more. A successful claim in receivePrize and a successful upgrade in onActivityResult both
 * trigger a refresh to reload it.
 */
package com.dratetix.yjg.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MaLingJinListAdapter;
import com.dratetix.yjg.ui.DividerItemDecoration;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.MaLingJinBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.MaLingJinPar;
import com.bellavio.library.bean.requestjsonbean.MaLingJinReceivePar;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MaLingJinActivity extends BaseNewActivity {

    /**
     * Set to this in onCreate and used as the context for the adapter, the claim dialog and the
     * requests.
     */
    private Activity activity;

    private LRecyclerView recyclerView;
    private CustomEmptyView emptyView;
    private MaLingJinListAdapter adapter;
    /**
     * Assigned in initViews before initRecyclerView runs, since the adapter takes it in its
     * constructor.
     */
    private MaLingJinListAdapter.OnPrizeActionListener itemListener;
    /**
     * Holds the current claim dialog so its commit button can dismiss it; each claim replaces it
     * with a new one.
     */
    DialogCreate dialog;

    /**
     * Wraps adapter for LRecyclerView; loadData notifies through this wrapper, not the inner
     * adapter.
     */
    private LRecyclerViewAdapter recyclerAdapter = null;
    /**
     * The list the adapter is built with. loadData clears and fills it in place, then notifies the
     * wrapper.
     */
    private List<MaLingJinBean> dataList = new ArrayList<>();
    private LinearLayout searchLayout;
    private EditText searchEdit;
    private ImageView clearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_malingjin);
        activity = this;
        initTitleBar();
        initViews();
    }

    /**
     * The left button finishes the screen and the right button only shows the search bar;
     * searching starts from the keyboard's action.
     */
    private void initTitleBar() {
        YJGTitleBar title_bar = (YJGTitleBar) findViewById(R.id.title_bar);
        title_bar.setTitle("中天码");
        title_bar.setRightImg(R.mipmap.search_icon_smallgray);
        Drawable right_drawable = getResources().getDrawable(R.drawable.icon_nav_search);
        DrawableCompat.setTint(right_drawable, getResources().getColor(R.color.black));
        title_bar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                activity.finish();
            }

            @Override
            public void onRightClick(View v) {
                searchLayout.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Finds views and wires listeners. initRecyclerView runs last because it needs itemListener
     * and starts the first load.
     */
    private void initViews() {
        recyclerView = (LRecyclerView) findViewById(R.id.rv_service_code);

        emptyView = (CustomEmptyView) findViewById(R.id.empty_view);
        searchLayout = (LinearLayout) findViewById(R.id.ly_search);
        searchEdit = (EditText) findViewById(R.id.edt_search_key);
        clearButton = (ImageView) findViewById(R.id.iv_clear);

        itemListener = new MaLingJinListAdapter.OnPrizeActionListener() {
            @Override
            public void onReceiveId(String prizeId) {
                //领取中天码
                dialog = new DialogCreate(activity, R.layout.dialog_malingjin, true, new DialogCreate.DialogSetDateInterface() {
                    @Override
                    public void setDate(View view) {
                        TextView textView = (TextView) view.findViewById(R.id.tv_commit);
                        EditText name = (EditText) view.findViewById(R.id.edt_name);
                        EditText phone = (EditText) view.findViewById(R.id.edt_phone);
                        EditText guid = (EditText) view.findViewById(R.id.edt_code);
                        EditText address = (EditText) view.findViewById(R.id.edt_address);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                String name_str = "" + name.getText().toString();
                                String phone_str = "" + phone.getText().toString();
                                String guid_str = "" + guid.getText().toString();
                                String address_str = "" + address.getText().toString();
                                // Only emptiness is checked and the text is sent as typed, so for
                                // example a single space counts as filled.
                                if (name_str.length() > 0 && phone_str.length() > 0 && guid_str.length() > 0 && address_str.length() > 0) {
                                    MaLingJinReceivePar par = new MaLingJinReceivePar();
                                    par.setUserPrizeUniqueID(prizeId);
                                    par.setUserName(name_str);
                                    par.setMobile(phone_str);
                                    par.setIdCard(guid_str);
                                    par.setAddress(address_str);
                                    receivePrize(par);
                                    // receivePrize is asynchronous, so the dialog closes before
                                    // its result arrives; the outcome shows later as a toast.
                                    dialog.dismiss();
                                } else {
                                    Toast.makeText(activity, "请先填写好个人信息再领取，谢谢", Toast.LENGTH_SHORT).show();
                                }
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                    }
                });
                dialog.show();
            }

            @Override
            public void onReceiveType(int type) {
                // Opens MaLingJinDetailActivity with the item's type as the "type" extra.
                Intent intent = new Intent(MaLingJinActivity.this, MaLingJinDetailActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void onUpgradeClick(int position) {
                Intent intent = new Intent(MaLingJinActivity.this, OldCodeUpgradeActivity.class);
                // Passes the service code of the first prize info in the tapped item; the result
                // returns to onActivityResult under request code 805.
                intent.putExtra("SkuCode", "" + dataList.get(position).getUserPrizeInfo().get(0).getServiceCode());
                startActivityForResult(intent, 805);
            }
        };

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A tap on the search bar's own layout hides it without searching.
                searchLayout.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is read here before it is cleared on the next line, so the order
                    // matters. Typing "ABC" and pressing search refreshes with the filter "ABC".
                    loadData(true, searchEdit.getText().toString());
                }
                // Any editor action clears and hides the bar, but only the search action loads.
                // Returning false lets the system handle the action as well.
                searchEdit.setText("");
                //搜索完毕，隐藏搜索栏
                searchLayout.setVisibility(View.GONE);
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the field holds text.
                if (searchEdit.getText().toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                searchEdit.setText("");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        initRecyclerView();
    }

    /**
     * Wraps the adapter, adds a divider and a vertical layout, and styles the header and footer.
     * Pull-to-refresh replaces the list and load-more appends, both with an empty filter.
     * refresh() at the end starts the first load through the refresh path.
     */
    private void initRecyclerView() {
        adapter = new MaLingJinListAdapter(activity, dataList, itemListener);

        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(recyclerAdapter);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(
                activity, 1);
        recyclerView.addItemDecoration(itemDecoration);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setRefreshProgressStyle(23);
        recyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        recyclerView.setLoadingMoreProgressStyle(22);

        recyclerView.setHeaderViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewColor(R.color.swipe_refresh_color1, R.color.swipe_refresh_color2, R.color.swipe_refresh_color3);
        recyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        recyclerView.setOnRefreshListener(() -> loadData(true, ""));
        recyclerView.setOnLoadMoreListener(() -> loadData(false, ""));
        recyclerView.refresh();
    }

    /**
     * Loads the list. refresh true replaces the items and false appends them. serviceCode is the
     * search text, or empty when called from refresh or load-more.
     */
    public void loadData(final boolean refresh, String serviceCode) {
        // Sets the shared static iSOutLog flag to false before this request; nothing here sets it
        // back.
        SkuRetrofitManage.iSOutLog = false;
        MaLingJinPar par = new MaLingJinPar();
        par.setOrderType(0);
        par.setServiceCode(serviceCode);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The request body is the Gson JSON of par, sent as application/json.
        RequestBody requestBody = RequestBody.create(JSON, CommonUtils.gson.toJson(par));
        Call<SkuBaseResponse<List<MaLingJinBean>>> maLingjinList = SkuRetrofitManage.getInstance().getHttpServiceConnection().getMaLingjinList(requestBody);
        SkuRetrofitManage.sendRequest(activity, maLingjinList, new SkuRetrofitManage.RequestCallback<List<MaLingJinBean>>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<List<MaLingJinBean>>> call, Response<SkuBaseResponse<List<MaLingJinBean>>> response) {
                try {
                    // A refresh clears the old items before the body is checked, so a refresh
                    // whose response is empty or null ends on the empty view.
                    if (refresh == true) {
                        dataList.clear();
                    }
                    List<MaLingJinBean> temp = new ArrayList<>();
                    // A null resData keeps the current items. A null body adds nothing either.
                    if (response.body() != null && response.body().getResData() != null) {
                        temp = response.body().getResData();
                        dataList.addAll(temp);
                    }
                    // refreshComplete gets the total count, not the count just added: 10 loaded
                    // items plus 5 more pass 15.
                    recyclerView.refreshComplete(dataList.size());
                    // Every successful response marks the list as having no more items.
                    recyclerView.setNoMore(true);
                    recyclerAdapter.notifyDataSetChanged();
                    // An empty list swaps the list for the empty view with its text; otherwise the
                    // list is shown and the empty view hidden.
                    if (dataList.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyText("暂无数据");
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<List<MaLingJinBean>>> call, Throwable t) {
                // On failure a refresh empties the list while a load-more keeps what was loaded;
                // refreshComplete is called in both cases.
                if (refresh) {
                    dataList.clear();
                    recyclerAdapter.notifyDataSetChanged();
                }
                recyclerView.refreshComplete(dataList.size());
                // Tapping the footer after a network error retries as a load-more with the same
                // service code.
                recyclerView.setOnNetWorkErrorListener(() -> loadData(false, serviceCode));
            }
        });
    }

    /**
     * Sends the filled-in claim as a JSON body. The outcome shows only as toasts, plus a list
     * reload on success.
     */
    public void receivePrize(MaLingJinReceivePar par) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, CommonUtils.gson.toJson(par));
        Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().onReceiveMaLingJin(requestBody);
        SkuRetrofitManage.sendRequest(activity, call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                try {
                    // A true result reloads the list through refresh(). Anything else, including
                    // a null result or body, shows a failure toast.
                    if (response.body() != null && Boolean.TRUE.equals(response.body().getResData())) {
                        Toast.makeText(MaLingJinActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
                        //刷新中天码列表
                        recyclerView.refresh();
                    } else {
                        // The server's description follows the failure text; with a null body
                        // nothing follows the comma.
                        Toast.makeText(MaLingJinActivity.this, "领取失败，" + (response.body() != null ? response.body().getDescription() : ""), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed claim shows a toast and leaves the list as it is.
            @Override
            public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
                Toast.makeText(MaLingJinActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only request code 805 from onUpgradeClick is handled, and a true "upgradeSuccess" extra
     * reloads the list. A null data intent or missing extras throw inside the try and are ignored,
     * leaving the list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 805:
                try {
                    if (data.getExtras().getBoolean("upgradeSuccess", false)) {
                        //refresh data
                        recyclerView.refresh();
                    }
                } catch (Exception e) {
                }
                break;
        }
    }
}
