/*
 * Collects the phone numbers to offer for an order into a labelled string array, in this order:
 * store mobile, delivery mobile, then the number saved under "skuPhone" in the "GwkeyPref"
 * preferences. Each number is prefixed with its own label string.
 */
package com.bellavio.microbusiness.util;

import android.util.Log;

import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.SKUInitializer;
import com.bellavio.microbusiness.data.bean.SkuOrderItem;

import java.util.ArrayList;
import java.util.List;

public class SkuPublicFunction {

	public static void getConfigInterface() {
		Log.i("SkuPublicFunction", "getConfigInterface: 没有写完");
	}
	
	public static String[] getPhoneNumberList(SkuOrderItem skuOrder) {
		// It stays null when all three sources are empty strings, so callers get null rather than
		// an empty array.
		String[] phoneNumberList = null;
		List<String> listPhoneStr = new ArrayList<String>();
		if (!"".equals(skuOrder.getStoreItem().getMobile())) {
			listPhoneStr.add(SKUInitializer.getAppContext().getString(R.string.sku_order_delivery_phone_store) + skuOrder.getStoreItem().getMobile());
		}
		if (!"".equals(skuOrder.getDelivery_mobile())) {
			listPhoneStr.add(SKUInitializer.getAppContext().getString(R.string.sku_order_delivery_phone_dc) + skuOrder.getDelivery_mobile());
		}
		// The preference is read twice, once for the check and once for the value appended.
		if (!"".equals(PreferenceUtils.getPrefString(SKUInitializer.getAppContext(), "GwkeyPref",
				"skuPhone", ""))) {
			listPhoneStr.add(SKUInitializer.getAppContext().getString(R.string.sku_order_delivery_phone_gw) +
					PreferenceUtils.getPrefString(SKUInitializer.getAppContext(), "GwkeyPref",
					"skuPhone", ""));
		}
		
		if(listPhoneStr.size() > 0) {
			phoneNumberList = new String[listPhoneStr.size()];
			for (int index = 0; index < listPhoneStr.size(); index++) {
				phoneNumberList[index] = listPhoneStr.get(index);
			}
		}
		
		return phoneNumberList;
	}
	

}
