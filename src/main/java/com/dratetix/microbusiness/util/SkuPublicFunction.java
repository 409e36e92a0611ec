/*
 * Fetches the SKU configuration asynchronously through Retrofit and stores its service phone in
 * the "GwkeyPref" preferences under "skuPhone". getPhoneNumberList later reads that stored value,
 * together with the store and delivery numbers of an order, to build labelled phone strings. The
 * service entry appears only after a successful fetch has saved the value.
 */
package com.dratetix.microbusiness.util;

import android.text.TextUtils;

import com.dratetix.microbusiness.data.bean.SkuOrderItem;
import com.dratetix.microbusiness.data.util.HttpInterfaceManager;
import com.dratetix.microbusiness.data.util.JsonHandleAdapter;
import com.dratetix.microbusiness.net.manager.RetrofitManage;
import com.dratetix.yjg.R;
import com.dratetix.yjg.application.GwtKeyApp;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.BasicConfigBean;
import com.dratetix.yjg.util.PreferenceUtils;
import com.or.common.bean.ResultBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  SkuPublicFunction {
	public static void getConfigInterface() {
		// The request is built from the current user token read through the application context.
		final Call<JSONObject> call = RetrofitManage.getInstance().getHttpServiceConnection()
				.skuConfig(HttpInterfaceManager.getSkuConfig(UserInformation.getUserToken(GwtKeyApp.getInstance()
						.getApplicationContext())));

		// enqueue returns at once, and the response is handled later on a callback.
		call.enqueue(new Callback<JSONObject>() {
			@Override
			public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
				if (response.isSuccessful()){
					final ResultBean resultBean = JsonHandleAdapter.getSkuConfig(response.body());
					if (resultBean != null) {
						BasicConfigBean bean = (BasicConfigBean)resultBean.getResultData();
						// The phone is saved only when data is present and the result code is "1".
						if(bean!=null&& TextUtils.equals("1",resultBean.getResultCode())){
								//保存配置接口返回的客服电话
								PreferenceUtils.setPrefString(GwtKeyApp.getInstance().getApplicationContext(),
										"GwkeyPref", "skuPhone",
										bean.getSku_phone());
							}
						}
					}
				}

			// Failures are ignored, so any previously saved phone stays in place.
			@Override
			public void onFailure(Call<JSONObject> call, Throwable t) {

			}
		});
	}
	
	public static String[] getPhoneNumberList(SkuOrderItem item) {

		// This stays null when no number is found, so callers must handle a null result.
		String[] phoneList = null;
		List<String> tempList = new ArrayList<String>();
		// Only an empty string is skipped. Entries are ordered store, then delivery, then service.
		if (!"".equals(item.getStoreItem().getMobile())) {
			tempList.add(GwtKeyApp.getInstance().getString(
					R.string.sku_order_delivery_phone_store)
					+ item.getStoreItem().getMobile());
		}
		if (!"".equals(item.getDelivery_mobile())) {
			tempList.add(GwtKeyApp.getInstance().getString(
					R.string.sku_order_delivery_phone_dc)
					+ item.getDelivery_mobile());
		}
		// The default "" makes a missing preference count as empty, so no service entry is added.
		if (!"".equals(PreferenceUtils.getPrefString(GwtKeyApp.getInstance(),
				"GwkeyPref",
				"skuPhone", ""))) {
			tempList.add(GwtKeyApp.getInstance().getString(
					R.string.sku_order_delivery_phone_gw)
					+ PreferenceUtils.getPrefString(GwtKeyApp.getInstance(),
					"GwkeyPref",
					"skuPhone", ""));
		}
		if (tempList.size() > 0) {
			// The entries are copied in list order into an array of exactly the collected size.
			phoneList = new String[tempList.size()];
			for (int i = 0; i < tempList.size(); i++) {
				phoneList[i] = tempList.get(i);
			}
		}
		return phoneList;
	}
}
