/*
 * Grid adapter for buying official points. Each cell shows a package's title and a price text
 * built from a label resource, the price and a yuan resource. The caller records the tapped cell
 * through getCurrentPosition. Cells pick up that highlight the next time getView runs: the
 * matching position gets the pressed background and every other cell the normal one.
 */
package com.dratetix.microbusiness.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetix.microbusiness.data.bean.BuyPointsItem;
import com.dratetix.microbusiness.data.bean.OfficialPointBean;
import com.dratetix.yjg.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 购买官方积分
 */
public class BuyPointsGridViewAdapter extends BaseAdapter {
    /**
     * Starts at -1, which matches no position, so no cell is highlighted at first.
     */
    private int mCurrPay = -1;
    private Context mContext;
    private LayoutInflater mInflater;
    private ViewHolder holder;
    /**
     * Packages from the server response; null gives an empty grid.
     */
    private List<OfficialPointBean.ResDataBean> mOfficialPointList;
    private OfficialPointBean.ResDataBean mOfficialPointInfoList;
    private BuyPointsItem mBuyPointsItem;
    private LinkedList<BuyPointsItem> mBuyPointsItems;

    public BuyPointsGridViewAdapter(Context context, List<OfficialPointBean.ResDataBean> mOfficialPointList) {

        this.mContext = context;
        this.mOfficialPointList = mOfficialPointList;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * 记录被点击的Item位置
     */
    public void getCurrentPosition(int currentPay) {
        // Only stores the index and does not notify the adapter, so the highlight appears on the
        // next redraw.
        mCurrPay = currentPay;
    }

    @Override
    public int getCount() {
        return mOfficialPointList != null ? mOfficialPointList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mOfficialPointList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read before view setup; the title and price come from this package's nested sale rules.
        mOfficialPointInfoList = mOfficialPointList.get(position);

        // Views are looked up once per new cell and cached in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.activity_buypoints_grid_item, parent, false);
            holder = new ViewHolder();
            holder.tvPoints = (TextView) convertView.findViewById(R.id.buy_points_gridview_points);
            holder.tvAmount = (TextView) convertView.findViewById(R.id.buy_points_gridview_amount);
            holder.mLayout = (RelativeLayout) convertView.findViewById(R.id.buy_points_gridview_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 当前点击的Item变换背景颜色
        if (position == mCurrPay) {
            holder.mLayout.setBackgroundResource(R.drawable.cyan_corner_style_press_bg);
        } else {
            // Setting the normal background matters for recycled cells, which would otherwise keep
            // the pressed look of an earlier position.
            holder.mLayout.setBackgroundResource(R.drawable.cyan_corner_style_bg);
        }
        holder.tvPoints.setText(mOfficialPointInfoList.getPointSaleRules().getTitle());
        // With a price of 10 the text is the price label, then 10, then the yuan label, all joined
        // as strings.
        holder.tvAmount.setText(mContext.getString(R.string.buypoints_tv_price)
                + mOfficialPointInfoList.getPointSaleRules().getPrice() + mContext.getString(R.string.buypoints_tv_yuan));

        return convertView;
    }

    /**
     * Holds a cell's points text, price text and background layout.
     */
    class ViewHolder {
        public TextView tvPoints;
        public TextView tvAmount;
        public RelativeLayout mLayout;
    }
}
