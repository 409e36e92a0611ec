package com.bellavio.microbusiness.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.AuthenticateInfo;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.bellavio.microbusiness.ui.base.BaseActivity;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

/**
 * 实名认证：shows the user's identity check and sends a new one with the SMS code.
 */
public class SkuAuthenticateActivity extends BaseActivity implements View.OnClickListener {

    private TextView mStatus;
    private EditText mName, mId, mCardName, mCardNum, mPhone, mCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_authenticate);
        initBannerView(R.string.sku_authenticate_title);
        mStatus = (TextView) findViewById(R.id.sku_authenticate_tv_status);
        mName = (EditText) findViewById(R.id.sku_authenticate_et_name);
        mId = (EditText) findViewById(R.id.sku_authenticate_et_id);
        mCardName = (EditText) findViewById(R.id.sku_authenticate_et_card_name);
        mCardNum = (EditText) findViewById(R.id.sku_authenticate_et_card_num);
        mPhone = (EditText) findViewById(R.id.sku_authenticate_et_phone);
        mCode = (EditText) findViewById(R.id.sku_authenticate_et_code);
        findViewById(R.id.sku_authenticate_btn_code).setOnClickListener(this);
        findViewById(R.id.sku_authenticate_btn_submit).setOnClickListener(this);
        run(new IDataAction() {
            @Override
            public Object actionExecute(Object entry) {
                return HttpInterfaceManager.checkAuthenticateStatus(token());
            }
        });
    }

    private String token() {
        return decryptDes(getStringPreferencesValue("token"));
    }

    @Override
    public void onClick(View v) {
        final String phone = mPhone.getText().toString();
        if (v.getId() == R.id.sku_authenticate_btn_code) {
            run(new IDataAction() {
                @Override
                public Object actionExecute(Object entry) {
                    return HttpInterfaceManager.checkSMSCode(token(), phone);
                }
            });
        } else if (v.getId() == R.id.sku_authenticate_btn_submit) {
            final String name = mName.getText().toString(), id = mId.getText().toString(),
                    cardName = mCardName.getText().toString(), cardNum = mCardNum.getText().toString(),
                    code = mCode.getText().toString();
            run(new IDataAction() {
                @Override
                public Object actionExecute(Object entry) {
                    return HttpInterfaceManager.authenticateRequest(token(), name, id, cardName, cardNum, phone, code);
                }
            });
        }
    }

    /** Runs the request off the main thread and shows its answer. */
    private void run(IDataAction action) {
        new CustomRunnable(action, new IDataAction() {
            @Override
            public Object actionExecute(Object data) {
                ResultBean bean = (ResultBean) data;
                if (bean == null) {
                    mStatus.setText(R.string.network_error);
                } else if (bean.getResultData() instanceof AuthenticateInfo) {
                    AuthenticateInfo info = (AuthenticateInfo) bean.getResultData();
                    mStatus.setText(info.getStatusName());
                    mName.setText(info.getRealName());
                    mPhone.setText(info.getMobile());
                } else {
                    mStatus.setText(bean.getReason());
                }
                return null;
            }
        }).startAction();
    }
}
