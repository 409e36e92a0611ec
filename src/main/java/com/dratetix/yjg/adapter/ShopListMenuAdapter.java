/*
 * Shows category names as a menu and colors the row at selectedIndex, which starts at the first
 * row, blue, with every other row in the normal text color. setSelectedIndex moves the highlight
 * and rebinds all rows. After setting text and color, each bind also passes the holder to the base
 * class's bindItemEvents.
 */
package com.dratetix.yjg.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.bean.SalesAllCategoryList;

import java.util.List;

public class ShopListMenuAdapter extends AbsRecyclerViewAdapter {

    private final List<SalesAllCategoryList> categories;
    /**
     * Index of the highlighted row; -1 turns the coloring off.
     */
    private int selectedIndex = 0;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createClickableViewHolder(parent, viewType);
    }

    public ShopListMenuAdapter(RecyclerView rv, List<SalesAllCategoryList> data) {
        super(rv);
        this.categories = data;
    }

    public ClickableViewHolder createClickableViewHolder(ViewGroup parent, int viewType) {
        setContext(parent.getContext());
        return new MenuViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.simple_list_menu_item, parent, false));
    }

    @Override
    public void bindItemEvents(ClickableViewHolder holder, int position) {
        MenuViewHolder menuHolder = (MenuViewHolder) holder;
        menuHolder.labelText.setText(categories.get(position).getName());
        // With -1 no color is set, so a recycled row keeps whatever color it last had.
        if (selectedIndex != -1) {
            if (selectedIndex == position) {
                menuHolder.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.menu_blue_color));
            } else {
                menuHolder.labelText.setTextColor(ContextCompat.getColor(getContext(), R.color.common_text_color));
            }
        }
        super.bindItemEvents(holder, position);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * 设置选中项
     * @param position
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // A full refresh recolors both the old and the new selected row in one call.
        notifyDataSetChanged();
    }

    private class MenuViewHolder extends ClickableViewHolder {

        View rootView2;
        TextView labelText;

        MenuViewHolder(View rootView) {
            super(rootView);
            rootView2 = rootView;
            labelText = (TextView) findView(R.id.item_text);
        }
    }
}
