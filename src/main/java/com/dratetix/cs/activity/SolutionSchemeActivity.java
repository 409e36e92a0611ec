package com.dratetix.cs.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dratetix.cs.bean.AnswerByIdBean;
import com.dratetix.cs.net.base.BasicConfig;
import com.dratetix.cs.net.manager.RetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.PreferenceUtils;

import rx.Subscriber;

/**
 * The solution of one common question: shows the question (extra "question") and loads its
 * answer by the question id (extra "keyID").
 */
public class SolutionSchemeActivity extends BaseActivity {
    private TextView mAnswerTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cs_solution_scheme);
        initBannerView(getString(R.string.cs_title_solution));
        ((TextView) findViewById(R.id.cs_solution_question)).setText(getIntent().getStringExtra("question"));
        mAnswerTv = (TextView) findViewById(R.id.cs_solution_answer);
        String token = new BasicConfig().decryptDes(PreferenceUtils.getPrefString(this, "GwkeyPref", "UserToken", ""));
        RetrofitManage.getInstance().toSubscribe(
                RetrofitManage.getInstance().getHttpServiceConnection().getAnswer(token, getIntent().getIntExtra("keyID", 0)),
                new Subscriber<AnswerByIdBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        singleBtnBackBackDialog(SolutionSchemeActivity.this, getString(R.string.toast_login_network_err));
                    }

                    @Override
                    public void onNext(AnswerByIdBean bean) {
                        if (bean != null && TextUtils.equals("1", bean.getCode()) && bean.getData() != null) {
                            mAnswerTv.setText(bean.getData().getAnswer());
                        } else if (bean != null) {
                            singleBtnBackBackDialog(SolutionSchemeActivity.this, bean.getDescription());
                        }
                    }
                });
    }
}
