/*
 * Shows a paged list of recommended members and binds them to a merchant code the user types in.
 * onCreate sets up the views and calls refresh, which requests page 1; the scroll listener asks
 * for later pages, and loadUsers puts each response into the users list that the adapter displays.
 * The title bar's right text opens a popup with two options. One enters a select mode, where
 * checked rows are counted and the bottom button sends their user codes. The other opens a dialog
 * that sends only the merchant code to a second bind endpoint. A successful bind calls refresh,
 * and the page-1 response resets selection, mode and paging.
 */
package com.dratetix.yjg.ui.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyRecommendAdapter;
import com.dratetix.yjg.listener.EndlessRecyclerOnScrollListener;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.util.PhoneUtils;
import com.dratetix.yjg.widget.CustomEmptyView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.dratetix.yjg.widget.ToastUtil;
import com.bellavio.library.bean.RecommendMemberInfoBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.BindRecommendUsersParam;
import com.bellavio.library.bean.requestjsonbean.QueryRecommendUserListParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.widget.DialogCreate;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registered under this path so the ARouter navigation library can open the activity by path
 * rather than by class.
 */
@Route(path = "/MyRecommendMemberActivity/")
public class MyRecommendMemberActivity extends BaseNewActivity {
  /**
   * 每页显示数量
   */
  private static final int PAGE_SIZE = 20;

  private LinearLayout llTitle;
  private YJGTitleBar titleBar;
  /**
   * Built once in initEvents and shown under the title bar's right text only while normalMode is
   * true.
   */
  private PopupWindow popupWindow;
  private TextView tvSelectNumber;
  /**
   * Bottom bar holding the selection counter and the bind button; it is visible only in select
   * mode, and refresh hides it again.
   */
  private RelativeLayout rlBinding;
  private TextView tvNoBindingNumber;
  private Button btBinding;
  private RecyclerView recyclerView;
  private LinearLayout layoutContent;

  // define the member list
  private MyRecommendAdapter adapter;
  /**
   * Rows handed to the adapter at construction; a successful page-1 response clears it and later
   * pages append to it.
   */
  private ArrayList<RecommendMemberInfoBean.UserListBean> users = new ArrayList<>();
  /**
   * Last page number requested; addUsers reads it to choose between a range insert and a full
   * redraw.
   */
  private int page = 1;
  /**
   * True outside select mode; the title bar's right action reads it at tap time to either open the
   * popup or cancel through refresh.
   */
  private boolean normalMode = true;
  private EndlessRecyclerOnScrollListener scrollListener;
  private CustomEmptyView emptyView;
  private DialogCreate bindDialog;
  /**
   * Must equal the number of rows whose isSelected is true, because getSelectedUserCodes sizes its
   * array with it and bindSelected uses it as the gate.
   */
  private int selectedCount;
  private Context context;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_recommend_member);
    // Assigned before the init calls because initPopupWindow and loadUsers both use context.
    context = this;
    initTitleBar();
    // initViews runs before initRecyclerView and initEvents, which use recyclerView and btBinding;
    // the adapter and scroll listener must exist before refresh, because the response handlers use
    // them.
    initViews();
    initRecyclerView();
    initEvents();
    refresh();
  }

  private void initEvents() {
    initPopupWindow();
    // The selected codes are gathered at click time; bindSelected then opens the dialog only when
    // selectedCount is above zero.
    btBinding.setOnClickListener(view -> bindSelected(getSelectedUserCodes()));
  }

  private void initRecyclerView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(linearLayoutManager);

    // The toggle callback stores the new state on the row, redraws that row and recounts, which
    // keeps selectedCount and the bottom counter in step.
    adapter = new MyRecommendAdapter(users, (view, position, state) -> {
      users.get(position).setSelected(state);
      adapter.notifyItemChanged(position);
      selectedCount = countSelected();
    });
    scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
      @Override
      public void onLoadMore(int currentPage) {
        // page is stored before the request so that addUsers treats the result as an append.
        page = currentPage;
        loadUsers(currentPage);
      }

      @Override
      public void onNearTop() {
      }
    };
    recyclerView.addOnScrollListener(scrollListener);
    recyclerView.setAdapter(adapter);
  }

  /**
   * Used only when a successful response leaves users empty; the content layout is hidden at the
   * same moment.
   */
  private void showEmptyView() {
    emptyView = findViewById(R.id.empty_layout);
    emptyView.setEmptyImage(R.mipmap.icon_not_recommend_member);
    emptyView.setEmptyText(getString(R.string.not_have_recommended_member_yet));
    emptyView.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the bind bar and resets the counter text at once; selection, mode and paging are reset
   * only once the page-1 response succeeds.
   */
  private void refresh() {
    rlBinding.setVisibility(View.GONE);
    tvSelectNumber.setText("0");
    loadUsers(1);
  }

  /**
   * Both branches send the same JSON body and differ only in handling the response. Page 1
   * replaces the list and resets mode, selection and the scroll listener, while later pages append
   * and keep select mode as it is.
   */
  private void loadUsers(final int pages) {
    if (pages == 1) {
      TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
      QueryRecommendUserListParam param = new QueryRecommendUserListParam();
      // Page and size go out as strings; for the first page and PAGE_SIZE 20 these are "1" and
      // "20".
      param.setPage("" + pages);
      param.setPageSize(PAGE_SIZE + "");
      RequestBody body =
          RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(param));
      SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getRecommendUserList(body),
          new SkuRetrofitManage.RequestCallback<RecommendMemberInfoBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RecommendMemberInfoBean>> call,
                                   Response<SkuBaseResponse<RecommendMemberInfoBean>> response) {
              TipDialogHelper.dismissDialog();
              // Code "1000" means success; any other code shows the server description in a tip,
              // unless rows are already on screen, in which case it is ignored.
              if ("1000".equals(response.body().getCode())) {
                // The right title action appears only once data has arrived; the plain title bar
                // replaces it when the list is empty or the request fails.
                initTitleBarWithRight();
                layoutContent.setVisibility(View.VISIBLE);
                users.clear();
                selectedCount = 0;
                adapter.setSelectionMode(false);
                normalMode = true;
                // users is cleared and page set to 1 before addUsers, so addUsers takes its
                // full-redraw path over the new rows alone.
                page = 1;
                addUsers(response.body().getResData());
                // The scroll listener is reset after the list is refilled, in step with page going
                // back to 1.
                scrollListener.resetState();
                // The unbound-member count comes from the same page-1 response and is appended to
                // a localized label.
                tvNoBindingNumber.setText(getResources().getString(R.string.Unbound_Number_members) + response.body().getResData().getUnbindOwnedStoreAmount());

                if (users.size() <= 0) {
                  initTitleBar();
                  layoutContent.setVisibility(View.GONE);
                  showEmptyView();
                }
              } else {
                if (users.size() > 0) {
                  return;
                }
                TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "",
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                      }
                    });
              }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RecommendMemberInfoBean>> call, Throwable t) {
              // On a network failure only the right action is removed; the list and the loading
              // state stay as they were.
              initTitleBar();
              TipDialogHelper.dismissDialog();
            }
          });
    } else {
      TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
      QueryRecommendUserListParam param = new QueryRecommendUserListParam();
      param.setPage("" + pages);
      param.setPageSize(PAGE_SIZE + "");
      RequestBody body =
          RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(param));
      SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getRecommendUserList(body),
          new SkuRetrofitManage.RequestCallback<RecommendMemberInfoBean>() {
            @Override
            public void onResponse(Call<SkuBaseResponse<RecommendMemberInfoBean>> call,
                                   Response<SkuBaseResponse<RecommendMemberInfoBean>> response) {
              TipDialogHelper.dismissDialog();
              if ("1000".equals(response.body().getCode())) {
                initTitleBarWithRight();
                // initTitleBarWithRight has just restored the default right text, so in select
                // mode it is set back to cancel; a tap still cancels, because normalMode is false.
                if (!normalMode) {
                  titleBar.setRightText(R.string.btn_cancel);
                }
                layoutContent.setVisibility(View.VISIBLE);
                addUsers(response.body().getResData());
                // users can be empty here only if no page so far has returned any rows.
                if (users.size() <= 0) {
                  initTitleBar();
                  layoutContent.setVisibility(View.GONE);
                  showEmptyView();
                }
              } else {
                if (users.size() > 0) {
                  return;
                }
                TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "",
                    new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                        TipDialogHelper.dismissDialog();
                      }
                    });
              }
            }

            @Override
            public void onFailure(Call<SkuBaseResponse<RecommendMemberInfoBean>> call, Throwable t) {
              initTitleBar();
              TipDialogHelper.dismissDialog();
            }
          });
    }
  }

  /**
   * Called after each successful load, so it also puts the right text back to its default label.
   * Its listener reads normalMode on each tap: normal mode drops the popup under the right text,
   * and select mode reloads page 1 as a cancel.
   */
  private void initTitleBarWithRight() {
    titleBar = findViewById(R.id.title_bar);
    titleBar.setTitle(R.string.My_recommend_members);
    titleBar.setRightText(R.string.Bound_business);
    titleBar.setRightTextColor(getResources().getColor(R.color.cyan));
    titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
      @Override
      public void onLeftClick(View view) {
        onBackPressed();
      }

      @Override
      public void onRightClick(View view) { // 编辑或取消操作
        if (normalMode) {
          popupWindow.showAsDropDown(titleBar.rightTextView, 0, 0);
        } else {
          refresh();
        }
      }
    });
  }

  /**
   * Title with a no-op right action, used when there is no data or a request failed; it does not
   * clear any right text set earlier.
   */
  private void initTitleBar() {
    titleBar = findViewById(R.id.title_bar);
    titleBar.setTitle(R.string.My_recommend_members);
    titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
      @Override
      public void onLeftClick(View view) {
        onBackPressed();
      }

      @Override
      public void onRightClick(View view) {
      }
    });
  }

  private void initViews() {
    tvNoBindingNumber = (TextView) findViewById(R.id.tv_no_binding_number);
    llTitle = (LinearLayout) findViewById(R.id.ll_title);

    tvSelectNumber = (TextView) findViewById(R.id.tv_select_number);
    rlBinding = (RelativeLayout) findViewById(R.id.rl_binding);
    btBinding = (Button) findViewById(R.id.bt_binding);
    recyclerView = (RecyclerView) findViewById(R.id.rv);
    layoutContent = (LinearLayout) findViewById(R.id.layout_content);
    // The bind bar starts hidden; enterSelectMode is the only place that shows it.
    rlBinding.setVisibility(View.GONE);
  }

  /**
   * Built once. Being focusable and outside-touchable with a transparent background drawable lets
   * a tap outside the popup dismiss it.
   */
  private void initPopupWindow() {
    popupWindow = new PopupWindow(this.context);
    // 新建Popupwindow
    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setFocusable(true);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    ColorDrawable cd = new ColorDrawable(0x00000000);
    //点击其他地方消失
    popupWindow.setBackgroundDrawable(cd);
    popupWindow.setAnimationStyle(R.style.AnimationPreview);
    LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // 获取自定义布局文件的视图
    View customView = mLayoutInflater.inflate(R.layout.dialog_tow_textview, null);

    // Both options dismiss the popup themselves before they continue.
    initPopupViews(customView);
    popupWindow.setContentView(customView);
  }

  private void initPopupViews(View customView) {
    TextView tvSelect = (TextView) customView.findViewById(R.id.tv_select);
    TextView tvSelectAll = (TextView) customView.findViewById(R.id.tv_select_all);

    // 选择操作
    tvSelect.setOnClickListener(view -> enterSelectMode());
    // 绑定商家操作
    tvSelectAll.setOnClickListener(view -> showBindBusinessDialog());
  }

  /**
   * 根据用户填写的国网号绑定商家
   */
  private void showBindBusinessDialog() {
    // The right text changes to cancel but normalMode stays true, so tapping it opens the popup
    // again instead of refreshing.
    titleBar.setRightText(R.string.btn_cancel);
    titleBar.setRightTextColor(getResources().getColor(R.color.cyan));
    popupWindow.dismiss();
    // The lambda receives the dialog's inflated view and wires it up; bindDialog is kept so the
    // bind callbacks and cancel can close it.
    bindDialog =  new DialogCreate(context, R.layout.dialog_binding_business, false,
        view -> {
          final EditText edInputGwNumber = (EditText) view.findViewById(R.id.ed_input_gw_number);
          final TextView tvRemind = (TextView) view.findViewById(R.id.tv_remind);
          TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
          TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
          edInputGwNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Emptying the input hides the error line; the value is checked again only on
              // submit.
              if (TextUtils.isEmpty(s.toString())) {
                tvRemind.setText("");
                tvRemind.setVisibility(View.GONE);
              }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
          });
          tvSubmit.setOnClickListener(v -> {
            // Checks run in order: an empty input, then the PhoneUtils.isGwNumber format; only a
            // value that passes both is sent, and it is upper-cased first.
            if (TextUtils.isEmpty(edInputGwNumber.getText().toString())) {
              tvRemind.setVisibility(View.VISIBLE);
              tvRemind.setText(R.string.input_gw_num);
            } else if (!PhoneUtils.isGwNumber(edInputGwNumber.getText().toString())) {
              tvRemind.setVisibility(View.VISIBLE);
              tvRemind.setText(R.string.input_gw_num_error);
            } else {
              bindAllUsers(edInputGwNumber.getText().toString().toUpperCase(), tvRemind);
            }
          });
          tvCancel.setOnClickListener(v -> {
            // Cancel reloads page 1, which puts the right text back from cancel to its default
            // label.
            bindDialog.dismiss();
            refresh();
          });
        });
    bindDialog.show();
  }

  /**
   * Sets normalMode false so the next right-text tap cancels; notifyDataSetChanged redraws every
   * row in selection mode, and the bind bar appears.
   */
  private void enterSelectMode() {
    normalMode = false;
    titleBar.setRightText(R.string.btn_cancel);
    titleBar.setRightTextColor(getResources().getColor(R.color.cyan));
    adapter.setSelectionMode(true);
    adapter.notifyDataSetChanged();
    popupWindow.dismiss();
    rlBinding.setVisibility(View.VISIBLE);
  }

  /**
   * page, set by the caller before the response arrives, decides which notification is used. For
   * example, with 20 rows shown and 20 more on page 2, users grows to 40 and the insert starts at
   * 40 - 20 = 20 with a count of 20.
   */
  private void addUsers(RecommendMemberInfoBean info) {
    int added = info.getUserList().size();
    users.addAll(info.getUserList());
    // After page 1, the appended rows are notified as inserted at the end of the list. On page 1
    // the whole list is redrawn.
    if (page > 1) {
      adapter.notifyItemRangeInserted(users.size() - added, added);
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Scans the whole list on every toggle and writes the result to the bottom counter as a side
   * effect.
   */
  private int countSelected() {
    int n = 0;
    for (RecommendMemberInfoBean.UserListBean user : users) {
      if (user.isSelected())
        n++;
    }
    tvSelectNumber.setText(n + "");
    return n;
  }

  /**
   * 绑定选中会员到商户
   */
  private void bindSelected(String[] selectedUserCodes) {
    // A count of zero only shows a toast. Otherwise the dialog matches showBindBusinessDialog, but
    // submit sends the chosen codes and cancel just closes it, keeping the selection.
    if (selectedCount > 0) {
      bindDialog =  new DialogCreate(context, R.layout.dialog_binding_business, false,
          view -> {
            final EditText edInputGwNumber = (EditText) view.findViewById(R.id.ed_input_gw_number);
            final TextView tvRemind = (TextView) view.findViewById(R.id.tv_remind);
            TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            TextView tvSubmit = (TextView) view.findViewById(R.id.tv_submit);
            edInputGwNumber.addTextChangedListener(new TextWatcher() {
              @Override
              public void beforeTextChanged(CharSequence s, int start, int count, int after) {

              }

              @Override
              public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the other dialog, emptying the input clears the error text but leaves its
                // visibility as it was.
                if (TextUtils.isEmpty(s.toString())) {
                  tvRemind.setText("");
                }
              }

              @Override
              public void afterTextChanged(Editable s) {

              }
            });
            tvSubmit.setOnClickListener(v -> {
              if (TextUtils.isEmpty(edInputGwNumber.getText().toString())) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(R.string.input_gw_num);
              } else if (!PhoneUtils.isGwNumber(edInputGwNumber.getText().toString())) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(R.string.input_gw_num_error);
              } else {
                bindUsers(edInputGwNumber.getText().toString().toUpperCase(), selectedUserCodes, tvRemind);
              }
            });
            tvCancel.setOnClickListener(v -> bindDialog.dismiss());
          });
      bindDialog.show();
    } else {
      ToastUtil.show(context, getResources().getString(R.string.check_then_bind), Toast.LENGTH_LONG);
    }
  }

  /**
   * Collects the codes of selected rows in list order, for example rows 0 and 3 give a two-element
   * array; with nothing selected it returns an empty array.
   */
  public String[] getSelectedUserCodes() {
    String[] userCodes = new String[selectedCount];
    int n = 0;
    for (int i = 0; i < users.size(); i++) {
      if (users.get(i).isSelected()) {
        userCodes[n] = users.get(i).getUserCode();
        n++;
      }
    }
    return userCodes;
  }

  /**
   * On a true result it shows success, reloads page 1 (which leaves select mode) and closes the
   * dialog. On false it shows the server description in the dialog's error line and in a tip, and
   * the dialog stays open for another try.
   */
  private void bindUsers(String merchantCode, String[] userCodes, TextView tvRemind) {
    TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
    BindRecommendUsersParam param = new BindRecommendUsersParam();
    param.setMerchantCode(merchantCode);
    param.setUserCodes(userCodes);
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(param));
    SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().bindRecommendUsers(body),
        new SkuRetrofitManage.RequestCallback<Boolean>() {

          @Override
          public void onResponse(Call<SkuBaseResponse<Boolean>> call,
                                 Response<SkuBaseResponse<Boolean>> response) {
            TipDialogHelper.dismissDialog();
            // resData is a Boolean that is unboxed for this test.
            if (response.body().resData) {
              ToastUtil.show(context, getResources().getString(R.string.Bind_success), Toast.LENGTH_LONG);
              refresh();
              bindDialog.dismiss();
            } else {
              tvRemind.setVisibility(View.VISIBLE);
              tvRemind.setText(response.body().description);
              TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "",
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      TipDialogHelper.dismissDialog();
                    }
                  });
            }
          }

          @Override
          public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
            // A network failure only removes the loading dialog; the bind dialog stays open with
            // its input intact.
            TipDialogHelper.dismissDialog();
          }
        });
  }

  /**
   * Same flow as bindUsers, but the parameter carries only the merchant code and goes to the
   * bindAllRecommendUsers endpoint.
   */
  private void bindAllUsers(String merchantCode, TextView tvRemind) {
    TipDialogHelper.getInstance().showLoading(context, getString(R.string.common_loading_text_load));
    BindRecommendUsersParam param = new BindRecommendUsersParam();
    param.setMerchantCode(merchantCode);
    RequestBody body =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(param));
    SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().bindAllRecommendUsers(body),
        new SkuRetrofitManage.RequestCallback<Boolean>() {

          @Override
          public void onResponse(Call<SkuBaseResponse<Boolean>> call,
                                 Response<SkuBaseResponse<Boolean>> response) {
            TipDialogHelper.dismissDialog();
            if (response.body().resData) {
              ToastUtil.show(context, getResources().getString(R.string.Bind_success), Toast.LENGTH_LONG);
              refresh();
              bindDialog.dismiss();
            } else {
              tvRemind.setVisibility(View.VISIBLE);
              tvRemind.setText(response.body().description);
              TipDialogHelper.getInstance().showOneButtonTip(context, getString(R.string.notice), response.body().getDescription(), "",
                  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      TipDialogHelper.dismissDialog();
                    }
                  });
            }
          }

          @Override
          public void onFailure(Call<SkuBaseResponse<Boolean>> call, Throwable t) {
            // On failure the bind dialog and the list are left unchanged.
            TipDialogHelper.dismissDialog();
          }
        });
  }

}
