/*
 * Shows a read-only summary of an operation-center application whose bean arrives as the intent
 * extra "OperationCente". onCreate sets the layout and title bar, reads the bean, looks up the
 * views, then binds the data. Binding copies the bean's text fields into the views, builds a
 * region label from numeric IDs through CityQueries, loads two images with Glide, and parses a
 * partners JSON string into a header-plus-rows table.
 */
package com.dratetix.yjg.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.YJGTitleBar;
import com.bellavio.library.bean.OperationCenteApplicationByOwnerCodeBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看资料页面
 */
public class SkuApplyOperationCenterShowData extends BaseNewActivity {

    private TextView name, addressView, mailboxView, phoneNumView, cityNameView,
            corporatePersonNameView, corporateNameView, centerNameView;
    private String ownerCode;
    private ImageView businessLicenseImageView, authorizationImageView;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_apply_operation_center_show_data);
        initTitleBar();

        // The extra is read once; if it is absent the bean stays null and bindData leaves every
        // view as the layout defines it.
        if (getIntent().getSerializableExtra("OperationCente") != null) {
            operationCenterBean = (OperationCenteApplicationByOwnerCodeBean) getIntent().getSerializableExtra("OperationCente");
        }

        // Views must be looked up before loadData, because bindData writes into them without null
        // checks.
        initViews();
        loadData();
    }


    private void initTitleBar() {
        YJGTitleBar title = (YJGTitleBar) findViewById(R.id.title_bar);
        title.setTitle("查看资料");
        title.setOnToolBarActionListener(new YJGTitleBar.OnToolBarActionListener() {
            @Override
            public void onLeftClick(View view) {
                // The left title-bar action closes this screen; the right action does nothing.
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.list_view);
        corporateNameView = (TextView) findViewById(R.id.corporate_name);
        corporatePersonNameView = (TextView) findViewById(R.id.corporate_person_name);
        addressView = (TextView) findViewById(R.id.addres);
        centerNameView = (TextView) findViewById(R.id.center_name);
        name = (TextView) findViewById(R.id.name);
        phoneNumView = (TextView) findViewById(R.id.phone_num);
        mailboxView = (TextView) findViewById(R.id.mailbox);
        cityNameView = (TextView) findViewById(R.id.cityname);
        businessLicenseImageView = (ImageView) findViewById(R.id.image);
        authorizationImageView = (ImageView) findViewById(R.id.image2);
    }

    private void loadData() {
        bindData();
    }

    /**
     * Set only in onCreate from the intent extra and read only by bindData.
     */
    private OperationCenteApplicationByOwnerCodeBean operationCenterBean;

    private void bindData() {
        if (operationCenterBean != null) {
            corporateNameView.setText(operationCenterBean.getEnterpriseName());
            corporatePersonNameView.setText(operationCenterBean.getEnterpriseLegalPersonName());
            addressView.setText(operationCenterBean.getEnterpriseAddress());
            centerNameView.setText(operationCenterBean.getOperationCenteName());
            name.setText(operationCenterBean.getContactPersonName());
            phoneNumView.setText(operationCenterBean.getContactMobile());
            mailboxView.setText(operationCenterBean.getContactEmail());
            // The region label is set only when province, city and district are all non-zero;
            // otherwise the view keeps its layout text.
            if (operationCenterBean.getProvince() != 0 && operationCenterBean.getCity() != 0 && operationCenterBean.getDistrict() != 0) {
                int contryId = operationCenterBean.getCountry();
                // A country ID of 0 falls back to this fixed name; any other ID is resolved
                // through CityQueries.
                String cryName = "中国";
                if (contryId != 0) {
                    cryName = CityQueries.getProvinceName(contryId + "");
                }
                // Each ID is turned into a string and passed to CityQueries; e.g. country 0,
                // province 5, city 7, district 9 yields "中国" + getCityName("5") +
                // getDistrictName("7") + getTownName("9"), concatenated with no separators.
                String provinceName = CityQueries.getCityName(operationCenterBean.getProvince() + "");
                String city = CityQueries.getDistrictName(operationCenterBean.getCity() + "");
                String district = CityQueries.getTownName(operationCenterBean.getDistrict() + "");
                cityNameView.setText(cryName + provinceName + city + district);
            }
            Glide.with(context).load(CommonUtils.getImageUrl(operationCenterBean.getBusinessLicense())).into(businessLicenseImageView);
            // Only the first authorization certificate is shown; a null or empty list leaves the
            // second image untouched.
            if (operationCenterBean.getSkuAuthorizationCertificate() != null && operationCenterBean.getSkuAuthorizationCertificate().size() > 0) {
                Glide.with(context).load(CommonUtils.getImageUrl(operationCenterBean.getSkuAuthorizationCertificate().get(0).getAuthorizationCertificate())).into(authorizationImageView);
            }
            // The first map in the list is a header row, so the table always shows the column
            // titles above the partner rows.
            List<Map<String, String>> list = new ArrayList<Map<String, String>>();
            Map<String, String> titleRow = new HashMap<String, String>();
            titleRow.put("gw", "GW号");
            titleRow.put("num", "服务码数量");
            list.add(titleRow);
            // Gson returns null for null or empty input, which the next check turns into an empty
            // list so that only the header row is shown.
            List<OperationCenteApplicationByOwnerCodeBean.Partners> partnerses = CommonUtils.gson.fromJson(operationCenterBean.getPartners(), new TypeToken<ArrayList<OperationCenteApplicationByOwnerCodeBean.Partners>>() {
            }.getType());
            if (partnerses == null) {
                partnerses = new ArrayList<OperationCenteApplicationByOwnerCodeBean.Partners>();
            }
            for (OperationCenteApplicationByOwnerCodeBean.Partners partners : partnerses) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("gw", partners.getPartnerCode());
                // The service-code amount is turned into a string because SimpleAdapter binds
                // string values into the TextViews.
                map.put("num", partners.getServiceCodeAmount() + "");
                list.add(map);
            }
            // The keys "gw" and "num" map by position to R.id.gwnum and R.id.num in each item
            // layout.
            SimpleAdapter listItemAdapter = new SimpleAdapter(
                    SkuApplyOperationCenterShowData.this,
                    list,//数据源
                    R.layout.activity_sku_apply_operation_center_show_data_gw_item,//ListItem的XML实现
                    new String[]{"gw", "num"},
                    new int[]{R.id.gwnum, R.id.num}
            );//添加并且显示
            listView.setAdapter(listItemAdapter);
        }
    }
}
