package com.bellavio.microbusiness.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bellavio.microbusiness.R;
import com.bellavio.microbusiness.test.MainMenuItem;
import com.bellavio.microbusiness.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类：every menu category handed on as "mMenuItems"; a tap opens that category's shop list.
 */
public class SkuClassificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sku_points_list);
        initBannerView(R.string.sku_category_whole_category);
        final List<MainMenuItem> items = (List<MainMenuItem>) getIntent().getSerializableExtra("mMenuItems");
        List<String> names = new ArrayList<String>();
        if (items != null) {
            for (MainMenuItem item : items) {
                names.add(item.getTitle());
            }
        }
        ListView list = (ListView) findViewById(R.id.sku_points_list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SkuClassificationActivity.this, SkuShopListActivity.class);
                intent.putExtra("MenuItem", items.get(position));
                intent.putExtra("AllMenuItems", (Serializable) items);
                startActivity(intent);
            }
        });
    }
}
