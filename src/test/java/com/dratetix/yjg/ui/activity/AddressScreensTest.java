package com.dratetix.yjg.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bellavio.library.bean.AddressListInfo;
import com.bellavio.library.bean.LocationInfo;
import com.dratetix.yjg.R;
import com.dratetix.yjg.core.PickerTest;
import com.dratetix.yjg.module.search.GaodePoiSearchActivity;
import com.dratetix.yjg.service.YJGServices;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.google.gson.Gson;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

/** The delivery addresses: the list the backend keeps, and editing one of them. */
@RunWith(RobolectricTestRunner.class)
public class AddressScreensTest {

    @Test
    public void addressesAreListed() {
        StubServer.start();
        AddressManageActivity activity = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.sku_address_manage_listview);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void editedAddressIsCheckedAndSent() {
        StubServer server = StubServer.start();
        AddressListInfo.AddressInfoBean address = new Gson().fromJson("{\"logisticsInfoUID\":\"L1\",\"contactName\":\"张三\","
                + "\"mobileNO\":\"13800138000\",\"address\":\"天河路385号\",\"street\":\"5楼501\",\"province\":440000,\"city\":440100,"
                + "\"district\":440106,\"lat\":23.13,\"lng\":113.32}", AddressListInfo.AddressInfoBean.class);
        Intent intent = new Intent().putExtra("AddressInfo", address);
        Wait.freshToasts();
        AddressModifyActivity activity = Robolectric.buildActivity(AddressModifyActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.mName);
        assertEquals("张三", name.getText().toString());

        int sentBefore = server.received("sku/modifyUserAddressInfo").size();
        name.setText("");
        activity.findViewById(R.id.address_add_btn_complete).performClick();
        assertEquals("请填写收货人姓名！", toastText());
        assertEquals(sentBefore, server.received("sku/modifyUserAddressInfo").size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        name.setText("王五");
        activity.findViewById(R.id.address_add_btn_complete).performClick();
        Wait.until(activity::isFinishing);
        String sent = Wait.last(server, "sku/modifyUserAddressInfo");
        assertTrue(sent, sent.contains("\"logisticsInfoUID\":\"L1\"") && sent.contains("王五") && sent.contains("\"district\":\"440106\""));
    }

    @Test
    public void addedAddressIsFoundByKeywordPickedAndSent() {
        StubServer server = StubServer.start();
        // The start-up service stores the backend's region tree that the area picker reads.
        Robolectric.buildService(YJGServices.class).create().startCommand(0, 1);
        Wait.until(() -> "4401".equals(CityQueries.getDistrictCodeByName("广州市")));
        AddressManageActivity list = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        list.findViewById(R.id.address_manage_btn_add).performClick();
        Intent toForm = shadowOf(list).getNextStartedActivityForResult().intent;
        AddressModifyActivity form = Robolectric.buildActivity(AddressModifyActivity.class, toForm).setup().get();
        form.findViewById(R.id.cityevent).performClick();
        PickerTest.confirm();
        form.findViewById(R.id.poimapevent).performClick();
        Wait.until(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent toMap = shadowOf(form).getNextStartedActivityForResult().intent;
        BaiduPOISearchActivity map = Robolectric.buildActivity(BaiduPOISearchActivity.class, toMap).setup().get();
        ((YJGTitleBar) map.findViewById(R.id.title_bar)).getTitle().performClick();
        Intent toSearch = shadowOf(map).getNextStartedActivityForResult().intent;
        GaodePoiSearchActivity search = Robolectric.buildActivity(GaodePoiSearchActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.searchkey)).setText("天河城");
        RecyclerView places = search.findViewById(R.id.poi_recycle_view);
        Wait.until(() -> places.findViewHolderForAdapterPosition(0) != null);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(map).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(form).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        ((EditText) form.findViewById(R.id.mName)).setText("王五");
        ((EditText) form.findViewById(R.id.mTel)).setText("13700137000");
        ((EditText) form.findViewById(R.id.mAddress)).setText("3楼301");
        Wait.freshToasts();
        form.findViewById(R.id.address_add_btn_complete).performClick();
        Wait.until(form::isFinishing);
        String sent = Wait.last(server, "sku/addUserAddressInfo");
        assertTrue(sent, sent.contains("\"address\":\"天河路208号\"") && sent.contains("\"district\":\"440106\"") && sent.contains("113.322852"));
        assertEquals("添加成功", toastText());
        // The list asks the backend again for the addresses, the new one among them.
        int asked = server.received("sku/queryUserAddressInfoList").size();
        shadowOf(list).receiveResult(toForm, shadowOf(form).getResultCode(), null);
        Wait.until(() -> server.received("sku/queryUserAddressInfoList").size() > asked);
    }

    @Test
    public void mapPickerOpensAtThePlaceAndLeadsToTheKeywordSearch() {
        LocationInfo place = new LocationInfo();
        place.setLatitude("23.13");
        place.setLongitude("113.32");
        Intent intent = new Intent().putExtra("locationInfo", place).putExtra("city", "广州市");
        BaiduPOISearchActivity activity = Robolectric.buildActivity(BaiduPOISearchActivity.class, intent).setup().get();
        ((YJGTitleBar) activity.findViewById(R.id.title_bar)).getTitle().performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GaodePoiSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("广州市", next.getStringExtra("city"));
    }

    @Test
    public void mapPickerClosesFromItsLeftButtonBeforeAnyNearbyPlaceIsFound() {
        LocationInfo place = new LocationInfo();
        place.setLatitude("23.13");
        place.setLongitude("113.32");
        Intent intent = new Intent().putExtra("locationInfo", place).putExtra("city", "广州市");
        BaiduPOISearchActivity activity = Robolectric.buildActivity(BaiduPOISearchActivity.class, intent).setup().get();
        activity.findViewById(R.id.left_ll).performClick();
        assertTrue(activity.isFinishing());
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.view_toast_rl_tv)).getText().toString();
    }
}
