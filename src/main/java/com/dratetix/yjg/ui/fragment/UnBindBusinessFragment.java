package com.dratetix.yjg.ui.fragment;

import com.bellavio.library.bean.RecommendMemberInfoBean;

/**
 * The "未绑定" tab of MyRecommendActivity: the recommended members whose owning store is not bound
 * yet.
 */
public class UnBindBusinessFragment extends BindBusinessFragment {

    @Override
    protected boolean lists(RecommendMemberInfoBean.UserListBean user) {
        return !user.isIsBindOwnedStore();
    }
}
