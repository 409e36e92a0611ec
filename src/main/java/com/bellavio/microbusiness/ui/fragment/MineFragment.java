/*
 * Shows the user's profile and two point balances, and opens related screens when rows are tapped.
 * On creation, and when the fragment is shown again, it starts the refresh spinner and calls
 * onRefresh. onRefresh runs a CustomRunnable whose first action decrypts the stored token and
 * requests the amount detail, while the second maps the ResultBean to a message code and sends it
 * to CustomHandler. The handler runs on the main thread, stops the spinner and, on success, calls
 * initData to fill the views from decrypted preferences and from the two amounts the completion
 * action stored in fields. Pending messages are dropped in onDestroy.
 */
package com.bellavio.microbusiness.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bellavio.library.base.BaseFragment;
import com.bellavio.library.util.AmountUtil;
import com.bellavio.library.util.DesUtil;
import com.bellavio.library.util.GlideUtils;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.TimeUtil;
import com.bellavio.library.widget.ToastDialog;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.data.bean.UserSkuInfo;
import com.bellavio.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.yjg.ui.activity.AddressManageActivity;
import com.bellavio.microbusiness.ui.activity.SkuAuthenticateActivity;
import com.dratetix.yjg.ui.activity.SkuOfficialPointsActivity;
import com.bellavio.microbusiness.ui.activity.SkuPointsDetailsActivity;
import com.dratetix.yjg.ui.activity.SkuQrcodeActivity;
import com.bellavio.microbusiness.ui.activity.SkuReturnPointActivity;
import com.bellavio.microbusiness.widget.TitleBannerView;
import com.or.android.action.CustomRunnable;
import com.or.common.IDataAction;
import com.or.common.bean.ResultBean;

import java.lang.ref.WeakReference;

/**
 * sku我的界面
 */

public class MineFragment extends BaseFragment implements View.OnClickListener ,SwipeRefreshLayout.OnRefreshListener{

    public static final String TAG = "MineFragment";
    /**
     * Message codes the completion action sends to CustomHandler: FAIL for result code "0",
     * SUCCEED for "1" with data, INVALID for "-1", and NULL for a missing bean, missing data or
     * any other code.
     */
    private static final int FAIL=0x0, SUCCEED = 0x01,INVALID = 0x02,NULL = 0x03;
    private RelativeLayout mGwUser,mBind,mLayoutReturn,mLayoutDetails;
    private TextView mAddress,mAuthenticate,mBuyPoints,mTvUserName,mTvTiming,mTvPhoneNum,mTvSkuConsume,mTvSkuReturn;

    /**
     * Formatted balances written by the completion action before SUCCEED is sent and read by
     * initData on the main thread. They stay null until the first successful load.
     */
    private String mSkuConsumePoint;
    private String mSkuReturnPoint;
    private View mView;
    private TitleBannerView mTitleBannerView;
    private ImageView mAvatar;
    private Activity mActivity;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in onCreateView on the main thread, so its messages are handled on that thread's
     * looper.
     */
    private CustomHandler mHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity. mActivity is then used for
        // intents, preferences, strings and toasts.
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mine,container,false);
        // The handler must exist before onRefresh, because the completion action sends messages to
        // it.
        mHandler = new CustomHandler(this);
        findView();
        initView();

        // Wrapping the Runnable in a Thread only supplies a run method: post executes it on the UI
        // thread and no thread is started. Posting delays setRefreshing(true) until the view is
        // attached, while onRefresh below starts loading at once.
        mSwipeRefreshLayout.post(new Thread(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }));

        onRefresh();

        return mView;
    }

    private void findView() {
        mTitleBannerView = (TitleBannerView) mView.findViewById(R.id.title_banner);
        mGwUser = (RelativeLayout) mView.findViewById(R.id.account_rl_user);
        mBind = (RelativeLayout)mView.findViewById(R.id.account_rl_bind);
        mAddress = (TextView)mView.findViewById(R.id.account_rl_address);
        mTvUserName = (TextView) mView.findViewById(R.id.account_tv_username);
        mTvTiming = (TextView) mView.findViewById(R.id.account_user_tv_timing);
        mTvPhoneNum = (TextView) mView.findViewById(R.id.account_user_tv_phone_number);
        mAvatar = (ImageView) mView.findViewById(R.id.account_user_iv_header);
        mAuthenticate = (TextView)mView.findViewById(R.id.account_rl_authenticate);
        mBuyPoints = (TextView)mView.findViewById(R.id.account_rl_buy_points);
        mTvSkuConsume = (TextView)mView.findViewById(R.id.account_amount_left_tv);
        mTvSkuReturn = (TextView)mView.findViewById(R.id.account_amount_right_tv);
        mLayoutReturn = (RelativeLayout)mView.findViewById(R.id.account_layout_amount_right);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_layout_container);
        mLayoutDetails = (RelativeLayout) mView.findViewById(R.id.account_layout_amount_left);
    }

    private void initView() {
        // Only the title is shown; the banner's side elements are GONE.
        mTitleBannerView.setVisibleUi(View.GONE, View.VISIBLE, View.GONE);
        mTitleBannerView.setTitleText(R.string.sku_ll_colnum_mine);
        mGwUser.setOnClickListener(this);
        mAddress.setOnClickListener(this);
        mAuthenticate.setOnClickListener(this);
        mBuyPoints.setOnClickListener(this);
        mLayoutReturn.setOnClickListener(this);
        mLayoutDetails.setOnClickListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.swipe_refresh_color2,R.color.swipe_refresh_color1,
                R.color.swipe_refresh_color2,R.color.swipe_refresh_color3);// 设置刷新进度条颜色
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    protected void initData() {
        // Name and phone are stored encrypted and pass through getPrefValueForKey, so a value that
        // fails to decrypt shows as empty text.
        String mName = getPrefValueForKey("gwNumber");
        mTvUserName.setText(mName);
        mTvPhoneNum.setText(getPrefValueForKey("phone"));
        // The avatar URL is read raw, not decrypted, and the same default drawable is passed for
        // both image resource arguments.
        GlideUtils.loadImageViewLoadingCircle(mActivity,PreferenceUtils.getPrefString(mActivity
                ,"GwkeyPref","headPortrait",""),
                mAvatar,R.drawable.icon_account_def_pic,R.drawable.icon_account_def_pic);
        // TimeUtil.getTimeInterval supplies a string resource id, which is resolved to text here.
        mTvTiming.setText(mActivity.getString(TimeUtil.getTimeInterval()));
        // Balances are overwritten only when a value was loaded, so the existing text stays until
        // the first success.
        if(!TextUtils.isEmpty(mSkuConsumePoint))
        mTvSkuConsume.setText(mSkuConsumePoint);
        if (!TextUtils.isEmpty(mSkuReturnPoint))
        mTvSkuReturn.setText(mSkuReturnPoint);
    }

    @Override
    public void onRefresh() {
        // Reached from the swipe gesture, from onCreateView and from onHiddenChanged. Only
        // CustomHandler stops the spinner, which happens once a result message arrives.
        loadSkuAmountDetail();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads are triggered by show and hide transitions, not by onResume; becoming visible
        // restarts both the spinner and the request.
        if (!hidden) {
            mSwipeRefreshLayout.post(new Thread(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }));
            onRefresh();
        }
    }


    @Override
    public void onClick(View v) {
        // Each row opens its own screen and applies the same pop-in transition on the host
        // activity. The address screen also receives this fragment's TAG under the "TAG" extra.
        switch (v.getId()){
            case R.id.account_rl_user:
                Intent userIntent = new Intent(mActivity,SkuQrcodeActivity.class);
                startActivity(userIntent);
                mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                break;
            case R.id.account_rl_address:
                Intent intent = new Intent(mActivity,AddressManageActivity.class);
                intent.putExtra("TAG",TAG);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                break;
            case R.id.account_rl_authenticate:
                Intent authenticate = new Intent(mActivity,SkuAuthenticateActivity.class);
                startActivity(authenticate);
                mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                break;
            case R.id.account_rl_buy_points:
                Intent officialIntent = new Intent(mActivity,SkuOfficialPointsActivity.class);
                startActivity(officialIntent);
                mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                break;
            case R.id.account_layout_amount_right:
                Intent returnIntent = new Intent(mActivity,SkuReturnPointActivity.class);
                startActivity(returnIntent);
                mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                break;
                case R.id.account_layout_amount_left:
                    Intent detailsIntent = new Intent(mActivity,SkuPointsDetailsActivity.class);
                    startActivity(detailsIntent);
                    mActivity.overridePendingTransition(R.anim.main_menu_pop_in, R.anim.main_set_stay);
                    break;
            default:

        }
    }

    private void loadSkuAmountDetail() {
        IDataAction runAction = new IDataAction() {
            @Override
            public Object actionExecute(Object pObj) {
                // The token is stored DES-encrypted under "token". If it fails to decrypt, the
                // local decryptDes returns "", and that value is still passed to the request.
                String token = decryptDes(PreferenceUtils.getPrefString(mActivity,"GwkeyPref"
                        ,"token",""));
                return HttpInterfaceManager.getSkuUserAmountDetail(token);
            }
        };

        IDataAction complete = new IDataAction() {
            @Override
            public Object actionExecute(Object pObj) {
                // The cast expects a ResultBean, and a null result is reported as NULL, which
                // shows the failure toast.
                ResultBean resultBean = (ResultBean) pObj;
                if(resultBean != null){
                    // Amounts arrive as strings and are parsed with Double.parseDouble before
                    // AmountUtil.saveTwoDecimalPoint formats them. Both fields are assigned before
                    // SUCCEED is sent, so initData reads the new values.
                    if(TextUtils.equals("1",resultBean.getResultCode())){
                        UserSkuInfo mUserInfo =(UserSkuInfo)resultBean.getResultData();
                        if(mUserInfo!=null){
                            mSkuConsumePoint = AmountUtil.saveTwoDecimalPoint
                                    (Double.parseDouble(mUserInfo.getSkuConsumeAmount()));
                            mSkuReturnPoint = AmountUtil.saveTwoDecimalPoint(
                                    Double.parseDouble(mUserInfo.getSkuReturnAmount()));
                            mHandler.sendEmptyMessage(SUCCEED);
                        }else {
                            mHandler.sendEmptyMessage(NULL);
                        }
                    }else if (TextUtils.equals("0",resultBean.getResultCode())){
                        mHandler.sendEmptyMessage(FAIL);
                    }else if (TextUtils.equals("-1",resultBean.getResultCode())){
                        mHandler.sendEmptyMessage(INVALID);
                    }else {
                        mHandler.sendEmptyMessage(NULL);
                    }
                }else {
                    mHandler.sendEmptyMessage(NULL);
                }
                return null;
            }
        };
        // Pairs the fetch action with the completion action that turns its result into a handler
        // message.
        CustomRunnable run = new CustomRunnable(runAction, complete);
        run.startAction();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a late result cannot call initData or show a toast after the
        // fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        GlideUtils.guideClearMemory(mActivity);
    }

    /**
     * 解密：the module's DES key, as in BaseActivity.decryptDes; "" when the value does not decrypt.
     */
    private String decryptDes(String str) {
        // Exceptions are swallowed without logging, unlike BaseActivity.decryptDes.
        try {
            return DesUtil.decryptDES(str, "20140506");
        } catch (Exception e) {
            return "";
        }
    }

    private String getPrefValueForKey(String key) {
        // Values read through here must have been stored encrypted. A missing key gives "", and a
        // decryption failure also yields "".
        String prfValue = PreferenceUtils.getPrefString(mActivity, "GwkeyPref", key, "");
        return decryptDes(prfValue);
    }

    /**
     * Static, and holds the fragment through a WeakReference, so queued messages do not keep the
     * fragment alive. Once the fragment has been collected, messages are ignored.
     */
    private static class CustomHandler extends Handler {
        private WeakReference<MineFragment> mWeakReference;

        public CustomHandler(MineFragment pAccountFragment) {
            mWeakReference = new WeakReference<MineFragment>(pAccountFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MineFragment fragment = mWeakReference.get();
            if (fragment != null) {
                // The spinner is stopped for every message code before the switch runs.
                fragment.mSwipeRefreshLayout.setRefreshing(false);
                switch (msg.what) {
                    case SUCCEED:
                        fragment.initData();
                        break;
                    // FAIL and INVALID show nothing to the user; INVALID only writes a log line.
                    case FAIL:
                        break;
                    case INVALID:
                        Log.e(TAG, "handleMessage: 补充2002");
                        break;
                    // NULL and any unknown code show the load-failure toast.
                    default:
                        ToastDialog.show(fragment.mActivity,
                                fragment.mActivity.getResources().getString(R.string.toast_account_load_userinfo_fail), Toast.LENGTH_SHORT
                                );
                        break;
                }
            }
        }
    }

}
