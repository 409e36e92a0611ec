/*
 * Builds a scrolling list of districts sorted by pinyin and grouped by first letter, with a side
 * letter bar that jumps to a group. init inflates the layout and sets a HeaderViewRecyclerAdapter
 * that wraps an empty ShopItemAdapter, so every row is added as a header view. A background thread
 * loads district rows through CityQueries and sorts them. It then posts to the main looper, which
 * inflates one row per district, records where each letter group starts in letterPositions and
 * wires the letter bar to scroll there. Row clicks go to the listener given to
 * setItemOnClickListener.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.HeaderViewRecyclerAdapter;
import com.dratetix.yjg.adapter.ShopItemAdapter;
import com.dratetix.yjg.util.CityQueries;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.City;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class CitySelectView extends LinearLayout {
    private LayoutInflater inflater;
    /**
     * Filled only by the loader thread before it posts to the main thread, so the posted runnable
     * reads a complete, sorted list.
     */
    List<City> cities = new ArrayList<>();
    /**
     * Maps a first pinyin character to the adapter position of the first row that starts with it.
     * For example, sorted pinyins "anqing", "anshan", "beijing" give a→0 and b→2.
     */
    HashMap<String, Integer> letterPositions = new HashMap<>();
    private RecyclerView recyclerView;
    private Context context;
    private View.OnClickListener itemClickListener;
    HeaderViewRecyclerAdapter adapter;

    public CitySelectView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CitySelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CitySelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * Called from every constructor after the context field is set, because the inflater is built
     * from that field.
     */
    private void init() {
        this.inflater = LayoutInflater.from(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflater.inflate(R.layout.city_select_view, this, true);
        recyclerView = (RecyclerView) findViewById(R.id.City_selectRecyclerView);
        // Kept in a final local so the letter-bar callback below can scroll it.
        final ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(context);
        layoutManager.setScrollEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //创建adapter
        adapter = new HeaderViewRecyclerAdapter(new ShopItemAdapter(recyclerView, new ArrayList<com.bellavio.library.bean.HomeShopBean.ListBean>()));
        //绑定adapter
        recyclerView.setAdapter(adapter);
        //添加数据到cities
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Index 0 of each row returned by getCityCodeNames is used as the code to look up
                // that city's districts.
                String onlyCode = "1";
                List<String[]> cityList = CityQueries.getCityCodeNames(onlyCode);
                for (String[] city : cityList) {
                    List<String[]> districtDetails = CityQueries.getDistrictDetails(city[0]);
                    for (String[] dis : districtDetails) {
                        try {
                            // Index 2 is the pinyin that drives sorting and letter grouping. A row
                            // too short for these indexes throws, and the catch skips only that
                            // row.
                            String pinyin = dis[2];
                            CommonUtils.d("-------******------" + pinyin);
                            cities.add(new City(dis[1], pinyin, dis[0]));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Must finish before positions are recorded, because letterPositions stores
                // indexes into this sorted order and header views are appended in the same order.
                Collections.sort(cities, new CityComparator());
                CommonUtils.d("有多少条地址" + cities.size());
                // Views may only be touched on the main thread, so row building is posted to the
                // main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        for (int m = 0; m < cities.size(); m++) {
                            try {
                                City city = cities.get(m);
                                // The first character of the pinyin is the group key. Rows with
                                // equal keys form one lettered group.
                                String key = city.getPinyin().substring(0, 1);
                                View inflate = inflater.inflate(R.layout.cp_item_city_listview, recyclerView, false);
                                TextView tv_name = (TextView) inflate.findViewById(R.id.tv_item_city_listview_name);
                                TextView tv_letter = (TextView) inflate.findViewById(R.id.tv_item_city_listview_letter);
                                View line = inflate.findViewById(R.id.line);
                                tv_name.setText(city.getName());
                                tv_name.setTag(city);
                                line.setBackgroundColor(context.getResources().getColor(R.color.white));
                                // Only the first row of a group shows the letter heading and
                                // records its index m. Later rows in the group hide the heading.
                                if (letterPositions.get(key) == null) {
                                    letterPositions.put(key, m);
                                    tv_letter.setText(key);
                                    tv_letter.setVisibility(View.VISIBLE);
                                } else {
                                    tv_letter.setVisibility(View.GONE);
                                    // A later row gets a grey divider when the next row has the
                                    // same key, and a white one when the next row starts a new
                                    // group. On the last row, cities.get(m + 1) throws, and the
                                    // catch keeps the white colour set above.
                                    try {
                                        String mKey = cities.get(m + 1).getPinyin().substring(0, 1);
                                        if (mKey.equals(key)) {
                                            line.setBackgroundColor(context.getResources().getColor(R.color.gray_bg_f4));
                                        } else {
                                            line.setBackgroundColor(context.getResources().getColor(R.color.white));
                                        }

                                    } catch (Exception ignored) {
                                    }
                                }
                                // The clicked view is tv_name, whose tag holds the City, so the
                                // listener can read the chosen city from view.getTag().
                                tv_name.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSEventTraceEngine.onClickEventEnter(view, this);
                                        if (itemClickListener != null) {
                                            itemClickListener.onClick(view);
                                        }
                                        NBSEventTraceEngine.onClickEventExit();
                                    }
                                });
                                // Headers are appended in loop order, so header index m lines up
                                // with cities index m and with letterPositions.
                                adapter.addHeaderView(inflate);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                        SideLetterBar side_letterbar = (SideLetterBar) findViewById(R.id.side_letter_bar);
                        TextView head_tv_letter_overlay = (TextView) findViewById(R.id.tv_letter_overlay);
                        side_letterbar.setOverlay(head_tv_letter_overlay);
                        side_letterbar.setOnLetterChangedListener(new SideLetterBar.LetterChangedListener() {
                            @Override
                            public void onLetterChanged(String letter) {
                                try {
                                    // A letter with no rows returns null, and unboxing it throws.
                                    // The catch ignores this, so the list stays where it is.
                                    int position = letterPositions.get(letter);
                                    CommonUtils.d("-================" + position);
                                    if (position >= 0) {
                                        // Offset 0 puts the group's first row at the top edge.
                                        layoutManager.scrollToPositionWithOffset(position, 0);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Can be set before or after loading finishes, because each row callback reads the field at
     * click time.
     */
    public void setItemOnClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Compares pinyin strings with String.compareTo, so the order is by UTF-16 code unit and is
     * case-sensitive.
     */
    public class CityComparator implements Comparator {

        public int compare(Object o1, Object o2) {
            City p1 = (City) o1;
            City p2 = (City) o2;
            return comparePinyin(p1, p2);
        }

        public int comparePinyin(City p1, City p2) {
            return p1.getPinyin().compareTo(p2.getPinyin());
        }
    }

}
