/*
 * Shows news items as rows with a title and a picture loaded by Glide, on top of
 * AbsRecyclerViewAdapter. Rows are built by createNewsViewHolder, which also stores the parent's
 * context for the image loads. They are filled by bindItemEvents, which onBindViewHolder calls for
 * each position.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.NewsBean;
import com.bellavio.library.bean.SalesList;

import java.util.List;

public class NewsRecyclerAdapter extends AbsRecyclerViewAdapter {
    Activity activity;
    /**
     * Kept by reference from the constructor; clearNews empties this same list, so the caller's
     * list is emptied too.
     */
    private final List<NewsBean.ListBean> news;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemEvents((ClickableViewHolder) holder, position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ClickableViewHolder holder = createNewsViewHolder(parent, viewType);
        return holder;
    }

    public NewsRecyclerAdapter(RecyclerView recyclerView, List<NewsBean.ListBean> news) {
        super(recyclerView);
        this.news = news;
    }


    public NewsRecyclerAdapter(RecyclerView recyclerView, List<NewsBean.ListBean> news, NewsItemListener listener) {
        super(recyclerView);
        this.news = news;
    }

    /**
     * Only this constructor stores an Activity; with the others the activity field stays null.
     */
    public NewsRecyclerAdapter(Activity activity, RecyclerView recyclerView, List<NewsBean.ListBean> news) {
        super(recyclerView);
        this.activity = activity;
        this.news = news;
    }

    public interface NewsItemListener {
        void onNewsSelected(ClickableViewHolder holder, int position, List<SalesList.ListBean> items);
    }

    ;

    public ClickableViewHolder createNewsViewHolder(ViewGroup parent, int viewType) {
        // The context must be set here, before inflating; holders are created before any bind,
        // which is what lets bindItemEvents use getContext for Glide.
        setContext(parent.getContext());
        ClickableViewHolder itemViewHolder = new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_news_list, parent, false));
        return itemViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return news == null ? 0 : news.size();
    }

    @Override
    public void bindItemEvents(ClickableViewHolder holder, int position) {
        NewsBean.ListBean item = news.get(position);
        ((ItemViewHolder) holder).titleView.setText(item.getTitle());
        // The picture path is appended to a fixed host prefix and passed through
        // CommonUtils.formatUrl before Glide loads it into the row's image view.
        Glide.with(getContext()).load(CommonUtils.formatUrl("http://images.example/" + item.getPictureUrl())).into(((ItemViewHolder) holder).pictureView);

    }

    public class ItemViewHolder extends ClickableViewHolder {
        public ImageView pictureView;
        public TextView titleView;

        ItemViewHolder(View view) {
            super(view);
            pictureView = (ImageView) findView(R.id.iv_logo);
            titleView = (TextView) findView(R.id.tv_title);
        }
    }

    /**
     * Empties the list and redraws all rows at once.
     */
    public void clearNews() {
        news.clear();
        notifyDataSetChanged();
    }

}
