/*
 * Shows a store's products as a recommendation strip plus a sectioned goods list inside a nested
 * scroll view. The host drives it through two entry points. setObjectData with type 1 supplies the
 * list height, which onCreateView applies, so it must arrive before the view is created.
 * setTypeObjectData with type 3 hands over a product response, which handleProductList matches,
 * groups into titled sections and pushes into both widgets. Other types refresh those widgets or
 * scroll back to the top, and they need the views from onCreateView to exist.
 */
package com.dratetix.yjg.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.dratetix.yjg.widget.FoodRecommen;
import com.dratetix.yjg.widget.GoodsRecyclerView;
import com.dratetix.yjg.widget.NestedScrollViewStoreOrder;
import com.bellavio.library.bean.ListBeanDerive;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.bean.SkuBaseResponse;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.util.SkuUtils;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class StoreOrderFragment extends SkuStoreFragmentRoot<SkuStoreFragmentRoot.SkuStoreFragmentRootListener> {
    public static final String TAG = StoreOrderFragment.class.getSimpleName();
    View mView;
    FoodRecommen foodRecommen;
    GoodsRecyclerView goodsRecyclerView;
    private NestedScrollViewStoreOrder nsv;

    @Override
    public void setObjectData(Object... args) {
        super.setObjectData(args);
        // args[0] must be an Integer type code, or this throws ClassCastException. Type 1 also
        // needs args[1] to be an Integer height in pixels.
        int type = (Integer) args[0];
        if (type == 1) {//设置商品列表的高度
            CommonUtils.log("setObjectData", args[1].toString());
            goodsRecyclerHeight = (int) args[1];
        }
    }

    /**
     * Section titles, the index in allBeanList where each section starts, and the flattened list
     * of all sections are cleared and rebuilt together, so positions stay aligned with titles.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Integer> titlePosList = new ArrayList<>();
    List<ListBeanDerive> allBeanList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.store_order_fragment_layout, container, false);
        this.nsv = (NestedScrollViewStoreOrder) mView.findViewById(R.id.nsv);
        goodsRecyclerView = (GoodsRecyclerView) mView.findViewById(R.id.goodsrv);
        foodRecommen = (FoodRecommen) mView.findViewById(R.id.food_recommen);

        // With no earlier type-1 call the height is still 0, so the list is laid out with zero
        // height.
        goodsRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, goodsRecyclerHeight));

        initData();
        return mView;
    }

    /**
     * Collects matched recommendation items; handleProductList only ever appends to it.
     */
    List<SKUProductList.ListBean> listBeanList = new ArrayList<SKUProductList.ListBean>();

    private void initData() {
    }

    /**
     * 处理商品列表
     */
    private void handleProductList(SkuBaseResponse<SKUProductList> sKUProductList) {
        // Any exception in the steps below, such as one from a null resData, is caught by the
        // outer handler and only logged, leaving the widgets as they were.
        try{
            Gson gson = SkuUtils.gson;
            // The instanceof test picks the instrumented Gson serializer for Gson instances; the
            // JSON is only logged.
            SkuUtils.printf("获取销售网点商品列表", !(gson instanceof Gson) ? gson.toJson(sKUProductList.resData) : NBSGsonInstrumentation.toJson(gson, sKUProductList.resData));
            // Processing runs only when the response code is anything other than "2000"; otherwise
            // nothing changes.
            if (!"2000".equals(sKUProductList.code)) {
                List<SKUProductList.ListBean> extTwoList = sKUProductList.getResData().getExtTwoList();
                List<SKUProductList.ListBean> listBeanschujixianExt = new ArrayList<SKUProductList.ListBean>();
                try {
                    // Keeps each extTwoList item whose uniqueID equals that of an item in
                    // getList(). An exception here is swallowed, so whatever matched before it is
                    // kept.
                    for (SKUProductList.ListBean extlistBean : sKUProductList.getResData().getList()) {
                        for (SKUProductList.ListBean extlistBeanExt : extTwoList) {
                            if (extlistBean.getUniqueID() != null && extlistBean.getUniqueID().equals(extlistBeanExt.getUniqueID())) {
                                listBeanschujixianExt.add(extlistBeanExt);
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // The recommendation strip is shown only when at least one item matched.
                if(listBeanschujixianExt.size()>0) {
                    foodRecommen.setVisibility(View.VISIBLE);
                    listBeanList.addAll(listBeanschujixianExt);
                }else {
                    foodRecommen.setVisibility(View.GONE);
                }
                List<ListBeanDerive> listBeanDeriveList = new ArrayList<>();
                // Items of getExtList() found in extTwoList by uniqueID go first, under the "热销"
                // title, so that section heads the list whenever it is non-empty. Every extTwoList
                // item is then added again under its own store category, so a hot item appears in
                // both sections.
                for (SKUProductList.ListBean extlistBean : sKUProductList.getResData().getExtList()) {
                    for (SKUProductList.ListBean extlistBeanExt : extTwoList) {
                        if (extlistBean.getUniqueID() != null && extlistBean.getUniqueID().equals(extlistBeanExt.getUniqueID())) {
                            listBeanDeriveList.add(new ListBeanDerive("热销", extlistBeanExt, true));
                        }
                    }
                }

                for (SKUProductList.ListBean extlistBeanExt : extTwoList) {
                    listBeanDeriveList.add(new ListBeanDerive(extlistBeanExt.getStoreCategoryName(), extlistBeanExt, true));
                }
                // An empty extTwoList skips the rebuild, leaving the listener data and both
                // widgets with their previous contents.
                if (extTwoList.size() >= 1) {
                    mylistener.getData().clear();
                    mylistener.getData().addAll(extTwoList);
                    titleList.clear();
                    titlePosList.clear();
                    allBeanList.clear();
                    // LinkedHashMap keeps titles in first-seen order, and items within each title
                    // keep their list order.
                    Map<String, ArrayList<ListBeanDerive>> map = new LinkedHashMap<String, ArrayList<ListBeanDerive>>();
                    for (ListBeanDerive listBeanDerive : listBeanDeriveList) {
                        String className = listBeanDerive.getClassName();
                        if (map.containsKey(className)) {
                            map.get(className).add(listBeanDerive);
                        } else {
                            ArrayList<ListBeanDerive> listBeans = new ArrayList<>();
                            listBeans.add(listBeanDerive);
                            map.put(className, listBeans);
                        }
                    }
                    SkuUtils.printf("StoreLog", "分类===" + map.size());
                    for (Map.Entry<String, ArrayList<ListBeanDerive>> stringArrayListEntry : map.entrySet()) {

                        titleList.add(stringArrayListEntry.getKey());

                        // Each start index is the flattened size before that section is appended.
                        // For sections of 2, 3 and 1 items the positions are 0, 2 and 5, and
                        // allBeanList ends with 6 items.
                        titlePosList.add(allBeanList.size());
                        allBeanList.addAll(stringArrayListEntry.getValue());
                    }

                    foodRecommen.setData(mylistener,listBeanschujixianExt);
                    goodsRecyclerView.setupRecyclers(mylistener,titlePosList,titleList,allBeanList);

                }
            }
        }catch (Exception e){
            Log.e(TAG, "handleProductList failed", e);
        }

    }

    int goodsRecyclerHeight = 0;



    @Override
    public void setTypeObjectData(final int type, Object... args) {
        // Type 1 refreshes both widgets, type 3 expects args[0] to be the product response and
        // type 10 resets the scroll. Type 2 and any other value do nothing here beyond the
        // superclass call.
        super.setTypeObjectData(type, args);
        if (type == 1) {//UI更新
            CommonUtils.log(TAG, "UI刷新了");
            goodsRecyclerView.refreshAdapters(null);
            foodRecommen.refresh(null);
        } else if (type == 2) {
        } else if (type == 3) {//处理商品列表数据
            handleProductList((SkuBaseResponse<SKUProductList>) args[0]);
        }else if (type == 10) {
            nsv.fling(0);//防止上次滑动后的惯性滑动
            nsv.smoothScrollTo(0, 0);
        }
    }
}
