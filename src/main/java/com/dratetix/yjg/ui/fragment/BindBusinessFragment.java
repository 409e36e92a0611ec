package com.dratetix.yjg.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bellavio.library.bean.RecommendMemberInfoBean;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.requestjsonbean.QueryRecommendUserListParam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.MyRecommendAdapter;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ToastUtil;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * The "已绑定" tab of MyRecommendActivity: the members this user recommended whose owning store is
 * bound, from the first page of sku/getRecommendUserList. UnBindBusinessFragment lists the others.
 */
public class BindBusinessFragment extends Fragment {

    private static final int PAGE_SIZE = 20;

    private final ArrayList<RecommendMemberInfoBean.UserListBean> users = new ArrayList<>();
    private MyRecommendAdapter adapter;
    private TextView emptyView;

    /** Whether this tab lists the member. */
    protected boolean lists(RecommendMemberInfoBean.UserListBean user) {
        return user.isIsBindOwnedStore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_business, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_recommend_business);
        emptyView = (TextView) view.findViewById(R.id.tv_recommend_business_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyRecommendAdapter(users, null);
        recyclerView.setAdapter(adapter);
        loadUsers();
        return view;
    }

    private void loadUsers() {
        QueryRecommendUserListParam param = new QueryRecommendUserListParam();
        param.setPage("1");
        param.setPageSize(PAGE_SIZE + "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                CommonUtils.gson.toJson(param));
        SkuRetrofitManage.sendRequest(SkuRetrofitManage.getInstance().getHttpServiceConnection().getRecommendUserList(body),
                new SkuRetrofitManage.RequestCallback<RecommendMemberInfoBean>() {
                    @Override
                    public void onResponse(Call<SkuBaseResponse<RecommendMemberInfoBean>> call,
                                           Response<SkuBaseResponse<RecommendMemberInfoBean>> response) {
                        if (!isAdded() || response.body() == null) {
                            return;
                        }
                        if (!"1000".equals(response.body().getCode())) {
                            ToastUtil.show(getActivity(), response.body().getDescription(), Toast.LENGTH_LONG);
                            return;
                        }
                        users.clear();
                        RecommendMemberInfoBean data = response.body().getResData();
                        if (data != null && data.getUserList() != null) {
                            for (RecommendMemberInfoBean.UserListBean user : data.getUserList()) {
                                if (lists(user)) {
                                    users.add(user);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<SkuBaseResponse<RecommendMemberInfoBean>> call, Throwable t) {
                        if (!isAdded()) {
                            return;
                        }
                        emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                        if (t != null && t.getMessage() != null) {
                            ToastUtil.show(getActivity(), t.getMessage(), Toast.LENGTH_LONG);
                        }
                    }
                });
    }
}
