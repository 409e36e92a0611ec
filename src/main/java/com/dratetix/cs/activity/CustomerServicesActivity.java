package com.dratetix.cs.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.dratetix.cs.adapter.QuestionDataAdapter;
import com.dratetix.cs.bean.CategoryQuestionBean;
import com.dratetix.cs.net.base.BasicConfig;
import com.dratetix.cs.net.base.Constants;
import com.dratetix.cs.net.manager.RetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.net.util.SubscriberOnNextListener;
import com.dratetix.yjg.util.PreferenceUtils;

import rx.Subscriber;

/**
 * Customer service home: the common questions of this app grouped by category (each opens its
 * solution), with the smart service chat and the service phone in the bottom bar.
 */
public class CustomerServicesActivity extends BaseActivity {
    private RecyclerView mQuestionRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_services);
        initBannerView(getString(R.string.cs_title_customer_services));
        mQuestionRv = (RecyclerView) findViewById(R.id.cs_question_rv);
        mQuestionRv.setLayoutManager(new LinearLayoutManager(this));
        String token = new BasicConfig().decryptDes(PreferenceUtils.getPrefString(this, "GwkeyPref", "UserToken", ""));
        if (TextUtils.isEmpty(token)) {
            new BasicConfig().getToken(this, new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String fetched) {
                    loadQuestions(fetched);
                }
            });
        } else {
            loadQuestions(token);
        }
    }

    private void loadQuestions(String token) {
        RetrofitManage.getInstance().toSubscribe(
                RetrofitManage.getInstance().getHttpServiceConnection().getCategoryAndQuestion(token, Constants.Category_GWT),
                new Subscriber<CategoryQuestionBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        singleBtnBackBackDialog(CustomerServicesActivity.this, getString(R.string.toast_login_network_err));
                    }

                    @Override
                    public void onNext(CategoryQuestionBean bean) {
                        if (bean != null && TextUtils.equals("1", bean.getCode()) && bean.getData() != null
                                && bean.getData().getCategorys() != null) {
                            mQuestionRv.setAdapter(new QuestionDataAdapter(CustomerServicesActivity.this,
                                    bean.getData().getCategorys(), Constants.Category_GWT));
                        } else if (bean != null) {
                            singleBtnBackBackDialog(CustomerServicesActivity.this, bean.getDescription());
                        }
                    }
                });
    }
}
