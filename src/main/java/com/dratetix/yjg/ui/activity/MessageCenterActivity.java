/*
 * Lists message categories in a swipeable list, reloading them from the server on every resume and
 * showing an empty layout when the list comes back empty or the code is not 1000. Swiping a row
 * reveals a delete item. Confirming the two-button dialog sends a delete request, and on a 1000
 * code the row is removed from the shared messages list and the adapter is notified. Tapping a row
 * opens MessageCenterInfoActivity for that category. On back, the current list is wrapped in a
 * response object and returned with result code 1000.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MessageCenterAdapter;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.baselib.util.DisplaySizeUtils;
import com.bellavio.library.bean.MessageCenter;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * 消息中心
 */
@Route(path = "/MessageCenterActivity/")
public class MessageCenterActivity extends BaseNewActivity {
    /**
     * Rebuilt on each successful load that returns rows. The swipe-menu handler reads rows from it
     * and the delete callback notifies it.
     */
    private MessageCenterAdapter adapter;
    private Context context;
    private SwipeMenuListView listView;
    /**
     * Shared by the load, delete and back paths: each 1000 reply replaces it with the server list,
     * each successful delete removes one entry, and onBackPressed returns it to the caller.
     */
    private ArrayList<MessageCenter> messages = new ArrayList<>();
    private YJGTitleBar titleBar;
    private RelativeLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Kept for the anonymous listeners and callbacks, where "this" would refer to the listener
        // instead of the activity.
        context = this;
        findViews();
        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loading here rather than in onCreate refreshes the list each time the screen comes back
        // into view, for example after returning from the info screen.
        loadMessages();
    }

    private void findViews() {
        listView = (SwipeMenuListView) findViewById(R.id.swipeMenuListView);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_no_message);
    }

    private void setupListeners() {
        titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.message_center);
        titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View v) {
                onBackPressed();
            }

            @Override
            public void onRightClick(View v) {

            }
        });

        listView.setOnItemClickListener(new MessageItemClickListener());

        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Only view type 0 gets a delete item; any other view type gets a menu with no
                // items.
                switch (menu.getViewType()) {
                    case 0://delete
                        createDeleteItem(menu);
                        break;
                }
            }

            private void createDeleteItem(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // The delete item is 70 dp wide, converted to pixels for the current display.
                deleteItem.setWidth(DisplaySizeUtils.dp2px(70f));
                deleteItem.setTitle(R.string.btn_delete);
                deleteItem.setBackground(R.color.red_E31);
                deleteItem.setTitleColor(context.getResources().getColor(R.color.white));
                deleteItem.setTitleSize(15);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                CommonUtils.log("" + position);

                // Looks up the row at the swiped position; if the item is null, no dialog is
                // shown.
                final MessageCenter msg = (MessageCenter) adapter.getItem(position);
                if (msg != null) {
                    TipDialogHelper.getInstance().showTwoButtonTip(context, "", context.getString(R.string.whether_delete_message), "", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            // The row's announcement category is sent as the delete id. Position
                            // is captured so the same row can be removed locally when the server
                            // confirms.
                            deleteMessage(msg.getAnnouncementCategory(), position);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                return false;
            }
        });
    }

    /**
     * Success is judged by the string code "1000" in the body, not only by the HTTP exchange.
     */
    private void loadMessages() {
        retrofit2.Call<SkuBaseResponse<ArrayList<MessageCenter>>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().getMessageCenter();
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<ArrayList<MessageCenter>>() {
            @Override
            public void onResponse(retrofit2.Call<SkuBaseResponse<ArrayList<MessageCenter>>> call, Response<SkuBaseResponse<ArrayList<MessageCenter>>> response) {
                if ("1000".equals(response.body().getCode())) {
                    messages = response.body().getResData();
                    // An empty list shows the empty layout and leaves whatever adapter the list
                    // already has untouched.
                    if (messages.size() > 0) {
                        emptyLayout.setVisibility(View.GONE);
                        adapter = new MessageCenterAdapter(context, messages);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other code shows the empty layout and displays the server's description
                    // in a one-button notice.
                    emptyLayout.setVisibility(View.VISIBLE);
                    TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            TipDialogHelper.dismissDialog();
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SkuBaseResponse<ArrayList<MessageCenter>>> call, Throwable t) {

            }
        });
    }

    /**
     * On a 1000 code, the entry at position is removed from messages and the adapter is notified.
     * Any other code shows the server's description in a long toast.
     */
    private void deleteMessage(int id, final int position) {
        retrofit2.Call<SkuBaseResponse<Boolean>> call = SkuRetrofitManage.getInstance().getHttpServiceConnection().deleteMessage(id);
        SkuRetrofitManage.sendRequest(call, new SkuRetrofitManage.RequestCallback<Boolean>() {
            @Override
            public void onResponse(retrofit2.Call<SkuBaseResponse<Boolean>> call, Response<SkuBaseResponse<Boolean>> response) {
                if ("1000".equals(response.body().getCode())) {
                    messages.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(context, response.body().description, Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<SkuBaseResponse<Boolean>> call, Throwable t) {

            }
        });
    }

    /**
     * Packs the current messages into a SkuBaseResponse under the extra "messageCenterList" and
     * sets result code 1000. The result has to be set before the default back handling finishes
     * the activity, or the caller will not receive it.
     */
    @Override
    public void onBackPressed() {
        SkuBaseResponse skuBaseResponse = new SkuBaseResponse();
        skuBaseResponse.setResData(messages);
        Intent intent = new Intent();
        intent.putExtra("messageCenterList", skuBaseResponse);
        setResult(1000, intent);
        super.onBackPressed();
    }

    @NBSInstrumented
    private class MessageItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            NBSEventTraceEngine.onItemClickEnter(view, position, this);

            // Reads the row through the parent view, so it is the item the attached adapter
            // reports for that position.
            MessageCenter message = (MessageCenter) parent.getItemAtPosition(position);

            Intent intent = new Intent(context, MessageCenterInfoActivity.class);
            intent.putExtra("Category", message.getAnnouncementCategory());
            intent.putExtra("CategoryName", message.getCategoryName());
            startActivity(intent);

            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
