/*
 * Drives a form for adding partners to an operation center, where each row holds a partner GW code
 * and a service-code amount. onCreate builds the rows from a default config, then fetches the
 * server config (row limits and code minimums) and rebuilds the rows from it. The next button runs
 * validateInput, then validatePartners, which may ask the organizer to confirm a shortfall, then
 * checkServiceCodeCount, which checks each partner with the server, and last submitPartners. The
 * partners list is the shared state: the adapter's text watchers write each row's typed text into
 * it, and the validation and submit steps read it back. Once the follow-up screen returns, its
 * result code is passed on and this screen finishes.
 */
package com.dratetix.yjg.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.ListViewForScrollView;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.dratetix.yjg.widget.TipDialogHelper;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.bean.YJGConfigBean;
import com.bellavio.library.bean.requestjsonbean.AddOperationCenterPartners;
import com.bellavio.library.bean.requestjsonbean.ServiceCodeCountByOwnerCodeBeam;
import com.bellavio.library.manager.SkuRetrofitManage;
import com.bellavio.library.util.PreferenceUtils;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * sku:有关运营中心的页面
 *
 */
@NBSInstrumented
public class SkuApplyOperationCenterActivity extends BaseNewActivity implements View.OnClickListener {

	/**
	 * Sent as the "TAG" extra to the follow-up screen so that screen can tell which screen opened
	 * it.
	 */
	public static String TAG = SkuApplyOperationCenterActivity.class.getSimpleName();

	private YJGTitleBar titleBar;
	private ScrollView scrollView;
	private LinearLayout addItemLayout;
	private ListViewForScrollView listView;
	private Button nextButton;

	private PartnerAdapter adapter;
	/**
	 * Stays null until getConfig fills in defaults or the config response replaces it; the row
	 * limits and code minimums all come from here.
	 */
	private YJGConfigBean configBean;
	/**
	 * Each element backs one list row, and the adapter shows exactly this list; the row's watchers
	 * edit the elements in place, so validation reads what the user typed without touching the
	 * views.
	 */
	private ArrayList<Partner> partners = new ArrayList<Partner>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sku_apply_operation_center);
		initTitleBar();
		initViews();
		// Runs after initViews, so the default rows are already on screen while the request is
		// pending; a good response replaces them with rows sized by the server config.
		requestOperationCenterConfig();
	}

	private void initTitleBar() {
		titleBar = (YJGTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("添加运营中心合伙人");
		titleBar.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
			@Override
			public void onLeftClick(View v) {
				showExitConfirm();
			}

			@Override
			public void onRightClick(View v) {

			}
		});
	}

	/**
	 * Asks the server for the value stored under the key OperationCenterJoinDemand. The value
	 * arrives as a JSON string that is parsed into a ConfigValue and attached to the bean.
	 */
	private void requestOperationCenterConfig() {
		TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_load));
		String jsonThead = "{\"ConfigKey\":\"OperationCenterJoinDemand\"}";
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonThead);

		SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getYJGConfigValue(requestBody), new SkuRetrofitManage.RequestCallback<YJGConfigBean>() {
			@TargetApi(17)
			@Override
			public void onResponse(Call<SkuBaseResponse<YJGConfigBean>> call, Response<SkuBaseResponse<YJGConfigBean>> response) {
				TipDialogHelper.dismissDialog();
				if(isDestroyed()){
					//activity销毁了,可能需要做点什么
				}else{
					// A missing body, missing data or any code other than "1000" shows the server
					// description, or the HTTP message when there is no body, and leaves the
					// current config in place.
					if(response.body() == null || response.body().getResData() == null ||!"1000".equals(response.body().getCode())){
						TipDialogHelper.getInstance().showOneButtonTip(activity,activity.getString(R.string.notice),response.body() == null ? response.message() : response.body().getDescription(),"",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TipDialogHelper.dismissDialog();
							}
						});
					}else{
						configBean = response.body().getResData();
						// getConfigValue holds JSON text, so Gson with a TypeToken turns it into
						// the typed bean whose getters the rest of the screen reads.
						YJGConfigBean.ConfigValue m = CommonUtils.gson.fromJson(configBean.getConfigValue(), new TypeToken<YJGConfigBean.ConfigValue>(){}.getType());

						configBean.setConfigValuebean(m);
						configBean = response.body().getResData();

						// Rebuilding clears every row, so anything typed before the response
						// arrived is lost and the row count becomes the server's partnermin.
						loadMinPartnerRows();
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<YJGConfigBean>> call, Throwable t) {
				showRequestFailure(t);
			}
		});
	}

	/**
	 * Runs after validateInput passes. It rejects the user's own GW code as a partner, sums the
	 * entered amounts, and compares the center's minimum with that sum to find how many codes the
	 * organizer must supply. Example: with a minimum of 30, partner amounts of 5 and 8 and an
	 * organizer value of 10, the shortfall is 17. Because 17 > 10, a confirm dialog appears, and
	 * confirming sends 17 as the organizer count.
	 */
	private void validatePartners(){
		String minServiceCode = "";
		String organizerServiceCode = "";

		int origanerServiceCodeCount = 0;
		int minServiceCodeCount = 0;
		int submitServiceCodeCount = 0;
		String myGw = decrypt(PreferenceUtils.getPrefString(this, "GwkeyPref", "gwNumber", null));
		ArrayList<String> serviceOwnerCodes = new ArrayList<String>();
		for (int i = 0; i < partners.size(); i++) {
			Partner p = partners.get(i);
			// Case-insensitive, so a saved "gw12" still matches an entered "GW12"; the dialog
			// names the row by its 1-based position.
			if(myGw.toUpperCase().equals(p.getPartnerCode().toUpperCase())){
				TipDialogHelper.getInstance().showOneButtonTip(activity,activity.getString(R.string.notice),"合伙人( "+(i+1)+" )不能是自己", "", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TipDialogHelper.dismissDialog();
					}
				});
				return;
			}
			// The amount was already checked as non-empty and, when a partner minimum is
			// configured, at least that minimum in validateInput.
			submitServiceCodeCount += Integer.parseInt(p.getServiceCodeAmount());

			serviceOwnerCodes.add(p.getPartnerCode());
		}
		minServiceCode = this.configBean.getConfigValuebean().getOperationsCenterServiceCodeMin();
		organizerServiceCode = this.configBean.getConfigValuebean().getOrganizer();

		// An empty config value leaves the count at 0, so an unset minimum gives a shortfall of
		// zero or less.
		if(!TextUtils.isEmpty(minServiceCode)){
			minServiceCodeCount = Integer.parseInt(minServiceCode);
		}
		if(!TextUtils.isEmpty(organizerServiceCode)){
			origanerServiceCodeCount = Integer.parseInt(organizerServiceCode);
		}

		int needServiceCodeCount = minServiceCodeCount - submitServiceCodeCount;
		// When the partners already cover the minimum, or the shortfall fits within the configured
		// organizer value (for example, minimum 20, sum 13, shortfall 7 ≤ 10), the configured
		// organizer value is sent, not the shortfall.
		if(needServiceCodeCount <= origanerServiceCodeCount){
			checkServiceCodeCount(origanerServiceCodeCount,serviceOwnerCodes);
		}else{
			int count = needServiceCodeCount;
			TipDialogHelper.getInstance().showTwoButtonTip(activity,"","当前合伙人提供的数量不足，发起人需要提供的服务码数量为"+needServiceCodeCount,"","",new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TipDialogHelper.dismissDialog();
				}
			},new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TipDialogHelper.dismissDialog();
					// Only the confirm button goes on; the other button just closes the dialog and
					// the form stays editable.
					checkServiceCodeCount(count,serviceOwnerCodes);
				}
			});
		}
	}

	/**
	 * Sends every entered partner code to the server and expects one entry back per partner. It
	 * stops at the first problem: a size mismatch, any code that is not a code owner, or any
	 * partner whose available amount is zero or below the entered amount. If no problem is found,
	 * it submits with the organizer count it was given.
	 */
	private void checkServiceCodeCount(final int origanerServiceCodeCount,final ArrayList<String> serviceOwnerCodeList) {
		TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_load));
		// Gson writes the code list as a JSON array inside the object, for example
		// {"serviceOwnerCodes":["GW1","GW2"]}.
		String jsonThead = "{\"serviceOwnerCodes\":"+CommonUtils.gson.toJson(serviceOwnerCodeList)+"}";
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonThead);

		SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().getServiceCodeCountByOwnerCode(requestBody), new SkuRetrofitManage.RequestCallback<ServiceCodeCountByOwnerCodeBeam>() {
			@TargetApi(17)
			@Override
			public void onResponse(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Response<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> response) {
				TipDialogHelper.dismissDialog();
				if(isDestroyed()){
					//activity销毁了,可能需要做点什么
				}else{
					if(response== null  || response.body() == null || response.body().getResData() == null || response.body().getResData().getList() == null){
						TipDialogHelper.getInstance().showOneButtonTip(activity,activity.getString(R.string.notice),response == null ? "" : response.body() == null ? response.message() : response.body().getDescription(),"",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TipDialogHelper.dismissDialog();
							}
						});
					}else{
						int partnerSize = partners.size();
						int getDataSize = response.body().getResData().getList().size();
						//有几个合伙人就需要校验几次是否是码主,返回时需要和输入的合伙人数量相等，否则判断为合伙人列表传输数据错误
						if(getDataSize == partnerSize){
							List<ServiceCodeCountByOwnerCodeBeam.ListBean> serviceCodeCountByOwnerCodeBeams = response.body().getResData().getList();

							// The map is keyed by the code as the server returns it, and is used
							// afterwards to find each entered partner's server figures by its
							// code.
							Map<String,ServiceCodeCountByOwnerCodeBeam.ListBean> partnerCheckMap = new HashMap<String, ServiceCodeCountByOwnerCodeBeam.ListBean>();
							List<ServiceCodeCountByOwnerCodeBeam.ListBean> notOwnerPartners = new ArrayList<ServiceCodeCountByOwnerCodeBeam.ListBean>();

							for(int i = 0; i<serviceCodeCountByOwnerCodeBeams.size();i++){
								partnerCheckMap.put(serviceCodeCountByOwnerCodeBeams.get(i).getCode(),serviceCodeCountByOwnerCodeBeams.get(i));

								if(!serviceCodeCountByOwnerCodeBeams.get(i).isServiceCodeOwner()){
									notOwnerPartners.add(serviceCodeCountByOwnerCodeBeams.get(i));
								}
							}

							// Every non-owner code is listed, one per line, in a single dialog,
							// and nothing further is checked.
							if(notOwnerPartners.size() > 0){
								String gw = "";
								Iterator<ServiceCodeCountByOwnerCodeBeam.ListBean> it = notOwnerPartners.iterator();
								while (it.hasNext()){
									ServiceCodeCountByOwnerCodeBeam.ListBean m = it.next();
									gw += m.getCode() + "\r\n";
								}
								TipDialogHelper.getInstance().showOneButtonTip(SkuApplyOperationCenterActivity.this,getString(R.string.notice),"以下服务码不是码主\r\n" + gw, "", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										TipDialogHelper.dismissDialog();
									}
								});
							}else{
								// Collects every shortfall before showing anything. Example: an
								// entered amount of 6 against an available amount of 4 adds a line
								// for that code, and an available amount of 0 adds one whatever
								// was entered.
								Iterator<Partner> itPartners = partners.iterator();
								String errorMessage = "";
								while(itPartners.hasNext()){
									Partner p = itPartners.next();
									ServiceCodeCountByOwnerCodeBeam.ListBean partnerData = partnerCheckMap.get(p.getPartnerCode());
									if(partnerData.getServiceCodeAmount() == 0){
										errorMessage += partnerData.getCode() + " 未绑定运营中心的服务码数量不足\r\n";
									}else if(Integer.parseInt(p.getServiceCodeAmount()) >partnerData.getServiceCodeAmount() ){
										errorMessage += partnerData.getCode() + " 未绑定运营中心的服务码数量不足";
									}
								}
								if(!TextUtils.isEmpty(errorMessage)){
									showErrorDialog(errorMessage);
								}else{
									// The organizer count is sent as text because the request
									// bean's setter takes a String.
									submitPartners(origanerServiceCodeCount+"");
								}
							}
						}else{
							showErrorDialog("合伙人列表数据错误，请检查是否有重复的GW号");
						}
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<ServiceCodeCountByOwnerCodeBeam>> call, Throwable t) {
				showRequestFailure(t);
			}
		});
	}

	/**
	 * Builds the request from the organizer count, the owner's saved GW code and uid, and one
	 * entry per row with the amount converted to an int. On a "1000" reply it opens the data-entry
	 * screen and passes the returned value as operationCenterUniqueID.
	 */
	private void submitPartners(String organizerServiceCodeNum){
		TipDialogHelper.getInstance().showLoading(this, getString(R.string.common_loading_text_load));
		AddOperationCenterPartners addOperationCenterPartners = new AddOperationCenterPartners();
		addOperationCenterPartners.setOrganizerServiceCodeNum(organizerServiceCodeNum);
		// The GW code is stored encoded in preferences and goes through decrypt, just as in
		// validatePartners; the uid is sent as stored.
		addOperationCenterPartners.setOwnerCode(decrypt(PreferenceUtils.getPrefString(this, "GwkeyPref", "gwNumber", null)));
		addOperationCenterPartners.setOwnerUniqueID(PreferenceUtils.getPrefString(this, "GwkeyPref", "uid", null));
		ArrayList<AddOperationCenterPartners.PartnersBean> partnersBeanArrayList = new ArrayList<>();
		Iterator<Partner> it = partners.iterator();
		while (it.hasNext()){
			Partner p = it.next();
			AddOperationCenterPartners.PartnersBean m = new AddOperationCenterPartners.PartnersBean();
			m.setPartnerCode(p.getPartnerCode());
			m.setServiceCodeAmount(Integer.parseInt(p.getServiceCodeAmount()));
			partnersBeanArrayList.add(m);
		}
		addOperationCenterPartners.setPartners(partnersBeanArrayList);
		RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CommonUtils.gson.toJson(addOperationCenterPartners));

		SkuRetrofitManage.sendRequest(this, SkuRetrofitManage.getInstance().getHttpServiceConnection().addOperationCenterPartners(requestBody), new SkuRetrofitManage.RequestCallback<String>() {
			@Override
			public void onResponse(Call<SkuBaseResponse<String>> call, Response<SkuBaseResponse<String>> response) {
				TipDialogHelper.dismissDialog();
				if(isDestroyed()){
					//activity销毁了,可能需要做点什么
				}else{
					if(response.body() == null || !"1000".equals(response.body().getCode())){
						TipDialogHelper.getInstance().showOneButtonTip(activity,activity.getString(R.string.notice),response.body() == null ? response.message() : response.body().getDescription(),"",new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								TipDialogHelper.dismissDialog();
							}
						});
					}else{
						Intent intent = new Intent(SkuApplyOperationCenterActivity.this, SkuApplyOperationCenterWriteData.class);
						intent.putExtra("TAG", SkuApplyOperationCenterActivity.TAG);
						intent.putExtra("operationCenterUniqueID", response.body().getResData());
						// Request code 1. When that screen returns, onActivityResult passes its
						// result on and closes this screen.
						startActivityForResult(intent, 1);
					}
				}
			}

			@Override
			public void onFailure(Call<SkuBaseResponse<String>> call, Throwable t) {
				showRequestFailure(t);
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initViews(){
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		addItemLayout = (LinearLayout)findViewById(R.id.add_operation_item);
		listView = (ListViewForScrollView)findViewById(R.id.list_view);
		nextButton = (Button)findViewById(R.id.btn_next);

		addItemLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);

		adapter = new PartnerAdapter();
		listView.setAdapter(adapter);
		adapter = new PartnerAdapter();
		listView.setAdapter(adapter);
		// getConfig runs here before any row exists, so the defaults are in configBean before
		// getView reads that field directly.
		loadMinPartnerRows();
	}

	/**
	 * Empties the list and adds partnermin blank rows, which is 5 with the default config, then
	 * redraws. Both callers rely on it to set the starting row count.
	 */
	private void loadMinPartnerRows(){
		partners.clear();
		for(int i=0;i<Integer.parseInt(getConfig().getConfigValuebean().getPartnermin());i++){
			Partner rowData = new Partner();
			partners.add(rowData);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_operation_item:
				// Rows are added only below partnermax; refreshAddButton then hides the add
				// control once the limit is reached.
				if(partners.size() < Integer.parseInt(getConfig().getConfigValuebean().getPartnermax())){
					Partner partner = new Partner();
					partners.add(partner);

					// The scroll is posted 100 ms later so the list has time to lay out the new
					// row before scrolling to the bottom.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							scrollView.fullScroll(ScrollView.FOCUS_DOWN);
						}
					}, 100);

					refreshAddButton();
				}
				break;

			case R.id.btn_next:
				validateInput();
				break;
		}
	}

	/**
	 * Redraws the list and shows the add control only while the row count is below partnermax, so
	 * it appears again after a row is deleted.
	 */
	private void refreshAddButton(){
		adapter.notifyDataSetChanged();
		if (partners.size() >= Integer.parseInt(getConfig().getConfigValuebean().getPartnermax())) {
			addItemLayout.setVisibility(View.GONE);
		} else {
			addItemLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Checks the rows in order and stops at the first failure, naming the row by its 1-based
	 * index. Each row must have a GW code, the code must pass isValidGwNumber, and the row must
	 * have an amount that is at least the partner minimum when one is configured.
	 */
	private void validateInput() {
		ArrayList<String> gwNumbers = new ArrayList<>();
		for(int i = 0; i < adapter.getCount(); i++){
			int index = i + 1;

			Partner partner = adapter.getPartner(i);
			CommonUtils.logDebug("--------Gw----------"+partner.getPartnerCode());
			CommonUtils.logDebug("--------num----------"+partner.getServiceCodeAmount());

			//验证是否为空
			if(TextUtils.isEmpty(partner.getPartnerCode())){
				showErrorDialog("请输入合伙人( "+index+" )的GW号");
				return;
			}
			//验证GW号是否正确
			if(!CommonUtils.isValidGwNumber(partner.getPartnerCode())){
				showErrorDialog("合伙人( "+index+" )的GW号不正确");
				return;
			}

			if(TextUtils.isEmpty(partner.getServiceCodeAmount())){
				showErrorDialog("请输入合伙人( "+index+" )的服务码数量");
				return;
			}

			//验证 服务码数量不能小于最小值
			String partnerMinServiceCode = getConfig().getConfigValuebean().getPartnerMinServiceCode();
			// Example: with a minimum of "3", an entry of "2" fails. When the config leaves the
			// minimum empty, as the defaults do, this check is skipped.
			if(!TextUtils.isEmpty(partnerMinServiceCode) && Integer.parseInt(partner.getServiceCodeAmount()) < Integer.parseInt(partnerMinServiceCode)){
				showErrorDialog("合伙人( "+index+" )的服务码数量不能小于"+partnerMinServiceCode);
				return;
			}

			gwNumbers.add(partner.getPartnerCode());
		}

		validatePartners();
	}

	/**
	 * Shared by the three requests: closes the loading dialog and, unless the screen is gone,
	 * shows the failure's message. isDestroyed() needs API 17, hence @TargetApi.
	 */
	@TargetApi(17)
	private void showRequestFailure(Throwable t) {
		TipDialogHelper.dismissDialog();
		if(!isDestroyed()){
			showErrorDialog(t.getMessage() == null ? t.toString() : t.getMessage());
		}
	}

	private void showErrorDialog(String message) {
		TipDialogHelper.getInstance().showOneButtonTip(this, getString(R.string.notice),message,"",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipDialogHelper.dismissDialog();
			}
		});
	}

	//返回配置，未加载时使用默认配置
	private YJGConfigBean getConfig() {
		// Used until the server config arrives, or for good if it never does: 5 starting rows, at
		// most 10 rows, an organizer value of 10 and no center minimum.
		if(configBean == null){
			configBean = new YJGConfigBean();
			YJGConfigBean.ConfigValue config = new YJGConfigBean.ConfigValue();
			config.setOrganizer("10");
			config.setPartner("0");
			config.setOperationsCenterServiceCodeMin("0");
			config.setPartnermax("10");
			config.setPartnermin("5");
			configBean.setConfigValuebean(config);
		}

		return configBean;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key opens the same cancel confirmation as the title bar's left button instead
		// of closing the screen at once.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExitConfirm();
		}
		return false;
	}

	/**
	 * The first button only closes the dialog. The second closes the screen with RESULT_OK and no
	 * data.
	 */
	private void showExitConfirm(){
		TipDialogHelper.getInstance().showTwoButtonTip(activity,"",activity.getString(R.string.confirm_cancel_apply_center),"","",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipDialogHelper.dismissDialog();
			}
		},new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TipDialogHelper.dismissDialog();
				setResult(Activity.RESULT_OK,null);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CommonUtils.logDebug(resultCode+"------------------");
		// Any result from the follow-up screen, whatever its request code, is passed on to this
		// screen's caller and this screen finishes.
		setResult(resultCode,null);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	///////////////////////////////////////// DATA BEAN ////////////////////////////////
	private static class Partner{
		/**
		 * Both fields hold the raw text from the row's inputs and stay null until the user types
		 * in that row.
		 */
		String partnerCode;
		String serviceCodeAmount;
		public String getPartnerCode() {
			return partnerCode;
		}
		public void setPartnerCode(String partnerCode) {
			this.partnerCode = partnerCode;
		}
		public String getServiceCodeAmount() {
			return serviceCodeAmount;
		}
		public void setServiceCodeAmount(String serviceCodeAmount) {
			this.serviceCodeAmount = serviceCodeAmount;
		}
	}

	/**
	 * Cached child views of one row layout, kept in the row's tag so a recycled row skips the
	 * findViewById calls.
	 */
	private static class PartnerViewHolder{
		TextView partnerTitle;
		TextView deleteButton;
		ImageView deleteTextIcon;
		EditText gwEditText;
		EditText numberEditText;
	}

	////////////////////////////////////// ADAPTER ///////////////////////////////////

	class PartnerAdapter extends BaseAdapter{
		@Override
		public int getCount() {
			// The adapter reads the activity's partners list directly, so changes made to the list
			// show up after notifyDataSetChanged.
			return partners.size();
		}

		public Partner getPartner(int i){
			return partners.get(i);
		}

		@Override
		public Object getItem(int i) {
			return getPartner(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup viewGroup) {

			// Final so the watchers created below write into this position's Partner.
			final Partner partner = partners.get(position);
			CommonUtils.logDebug("-----------------------"+position);
			final PartnerViewHolder holder;
			if(convertView == null){
				CommonUtils.logDebug("++++++++++++++++++++"+position);
				LayoutInflater inflater = LayoutInflater.from(SkuApplyOperationCenterActivity.this);
				convertView = View.inflate(SkuApplyOperationCenterActivity.this, R.layout.sku_apply_operation_center_partner_item, null);
				holder = new PartnerViewHolder();
				holder.partnerTitle = (TextView)convertView.findViewById(R.id.sku_partner);
				holder.deleteButton = (TextView)convertView.findViewById(R.id.delete);
				holder.deleteTextIcon = (ImageView)convertView.findViewById(R.id.delete_text);
				holder.gwEditText = (EditText)convertView.findViewById(R.id.sku_gw);
				holder.numberEditText = (EditText)convertView.findViewById(R.id.sku_number);

				convertView.setTag(holder);
			}else{
				holder = (PartnerViewHolder)convertView.getTag();
			}

			holder.partnerTitle.setText("合伙人"+(position+1));

			// Rows below partnermin have no delete button, so deleting can never take the list
			// below its minimum size.
			if(position < Integer.parseInt(configBean.getConfigValuebean().getPartnermin()) ){
				holder.deleteButton.setVisibility(View.GONE);
			}else{
				holder.deleteButton.setVisibility(View.VISIBLE);
				holder.deleteButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Removes the Partner behind this row, then redraws the list and updates
						// the add control.
						partners.remove(position);
						refreshAddButton();
					}
				});
			}

			holder.deleteTextIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clearing the text triggers the GW watcher, which blanks the stored code and
					// hides this icon.
					holder.gwEditText.setText("");
				}
			});

			// A recycled row still has the watchers of the Partner it showed before. They are
			// removed before setText; otherwise the new text would be written into that earlier
			// Partner.
			holder.gwEditText.removeTextChangedListener((TextWatcher) holder.gwEditText.getTag());
			holder.numberEditText.removeTextChangedListener((TextWatcher)holder.numberEditText.getTag());

			holder.gwEditText.setText(TextUtils.isEmpty(partner.getPartnerCode()) ? "" : partner.getPartnerCode());
			// An empty or null amount shows as an empty field, so a new row starts blank.
			holder.numberEditText.setText(TextUtils.isEmpty(partner.getServiceCodeAmount()) ? "" : partner.getServiceCodeAmount());

			TextWatcher gwTextWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

				@Override
				public void afterTextChanged(Editable editable) {
					// Keeps the model in step with each edit, and shows the clear icon only while
					// the field holds text.
					partner.setPartnerCode(editable.toString());
					if(TextUtils.isEmpty(editable.toString())){
						holder.deleteTextIcon.setVisibility(View.GONE);
					}else{
						holder.deleteTextIcon.setVisibility(View.VISIBLE);
					}
				}
			};
			TextWatcher numberTextWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

				@Override
				public void afterTextChanged(Editable editable) {
					partner.setServiceCodeAmount(editable.toString());
				}
			};

			holder.gwEditText.addTextChangedListener(gwTextWatcher);
			// The watcher is kept in the field's tag so the next bind of this view can find it and
			// remove it.
			holder.gwEditText.setTag(gwTextWatcher);
			holder.numberEditText.addTextChangedListener(numberTextWatcher);
			holder.numberEditText.setTag(numberTextWatcher);

			return convertView;
		}
	}
}
