/*
 * A two-pane goods list: the left RecyclerView shows class names and the right one lists products
 * grouped by class. Clicking a left item selects it and scrolls the right adapter to that class.
 * As the right list scrolls, its section decoration reports the current title, and the matching
 * class name is selected on the left. Views and adapters are bound only in setupRecyclers, so the
 * other methods need it to have run first.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.adapter.AbsRecyclerViewAdapter;
import com.dratetix.yjg.adapter.ShopHomeLeftAdapter;
import com.dratetix.yjg.adapter.ShopHomeRightAdapter;
import com.dratetix.yjg.ui.ShopHomeRightDecoration;
import com.bellavio.library.bean.ListBeanDerive;
import com.bellavio.library.bean.SKUProductList;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;

import java.util.ArrayList;
import java.util.List;

public class GoodsRecyclerView extends LinearLayout{

    private RecyclerView leftRecyclerView;
    private MyRecyclerView rightRecyclerView;

    private ShopHomeLeftAdapter leftAdapter;
    private ShopHomeRightAdapter rightAdapter;

    /**
     * Title last synced to the left list, so that scrolling within one section does not reselect
     * it.
     */
    private String selectedClassName = "";

    /**
     * Rows that the right adapter and the decoration index by position.
     */
    List<ListBeanDerive> classList = new ArrayList<>();

    public GoodsRecyclerView(Context context) {
        this(context, null);
    }

    public GoodsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.goods_recycler_view_layout, this);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enable) {
        // Applies only to the right list.
        rightRecyclerView.setNestedScrollingEnabled(enable);
    }

    public void setupRecyclers(final SkuStoreFragmentRoot.SkuStoreFragmentRootListener mListener, final ArrayList<Integer> classPositionIndexFinal,
                               final ArrayList<String> classNames, List<ListBeanDerive> listBeans) {
        // The contents are replaced in place, so the adapter and decoration keep seeing the same
        // list object.
        classList.clear();
        classList.addAll(listBeans);

        leftRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_left);
        rightRecyclerView = (MyRecyclerView) findViewById(R.id.recyclerview_right);

        leftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        leftAdapter = new ShopHomeLeftAdapter(getContext(), classNames, leftRecyclerView);
        leftRecyclerView.setAdapter(leftAdapter);
        leftAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder holder) {
                leftAdapter.setSelectedIndex(position);
                if (classNames != null && classNames.size() > position) {//防止 position 超出类别数量
                    rightAdapter.scrollToItem(position);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rightRecyclerView.setLayoutManager(layoutManager);

        rightAdapter = new ShopHomeRightAdapter(getContext(), mListener, classList, classPositionIndexFinal, rightRecyclerView);
        rightRecyclerView.addItemDecoration(new ShopHomeRightDecoration(getContext(), classList, new ShopHomeRightDecoration.SectionSource() {
            @Override
            public String getSectionKey(int position) {
                // A negative position and a null class name both give the key "-1", so such rows
                // fall into one section.
                if (position < 0) {
                    return "-1";
                } else {
                    return classList.get(position).getClassName() != null ? classList.get(position).getClassName(): "-1";
                }
            }

            @Override
            public String getSectionTitle(int position) {
                return classList.get(position).getClassName() != null ? classList.get(position).getClassName():"";
            }

            @Override
            public void setCurrentTitle(String currentTitle) {
                // The first class name equal to the title is selected; after that
                // selectedClassName matches, so later duplicates are skipped.
                for (int i = 0; i < classNames.size(); i++) {
                    if (!selectedClassName.equals(currentTitle)) {
                        if (currentTitle.equals(classNames.get(i))) {
                            selectedClassName = currentTitle;
                            leftAdapter.setSelectedIndex(i);
                        }
                    }
                }
            }
        }));

        rightRecyclerView.setHasFixedSize(true);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    /**
     * Redraws both lists from their current data.
     */
    public void refreshAdapters(SKUProductList.ListBean product) {
        leftAdapter.notifyDataSetChanged();
        rightAdapter.notifyDataSetChanged();
    }

}
