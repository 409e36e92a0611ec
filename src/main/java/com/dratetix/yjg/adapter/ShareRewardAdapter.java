/*
 * Shows the users tied to a share reward, each row with a user code and a registration time, on
 * top of AFRelAdapter, which asks for data counts, view types and data holders. Every row uses
 * view type 0 and one layout. The adapter owns its own list: setUsers replaces the contents and
 * addUsers appends, and both copy the given elements in and redraw the whole list.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.activity.ShareRewardActivity;
import com.bellavio.library.bean.requestjsonbean.QueryEncouragementUserListInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareRewardAdapter extends AFRelAdapter {

    private List<String> labels = new ArrayList<>();
    private Context context;

    private List<QueryEncouragementUserListInfo.EncouragementUserListBean> rewardUsers = new ArrayList<>();

    public ShareRewardAdapter(ShareRewardActivity activity) {
        this.context = activity;
    }

    @Override
    public int getDataViewType(int dataPos) {
        // There is a single row type, so every data position gets a ShareRewardViewHolder.
        return 0;
    }

    @Override
    public int getDataCount() {
        // The count comes from the adapter's own list, which starts empty, so nothing shows before
        // setUsers or addUsers is called.
        return rewardUsers.size();
    }

    @Override
    public AFRelAdapter.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sharerewadlayout, parent, false);
        ShareRewardViewHolder holder = new ShareRewardViewHolder(view);
        return holder;
    }

    @Override
    public void bindDataViewHolder(AFRelAdapter.ViewHolder viewHolder, int dataPos) {
        // Only holders of this class are filled; any other holder is left as it was created.
        if (viewHolder instanceof ShareRewardViewHolder) {
            ((ShareRewardViewHolder) viewHolder).dateView.setText(rewardUsers.get(dataPos).getRegisteredTime());
            ((ShareRewardViewHolder) viewHolder).userCodeView.setText(rewardUsers.get(dataPos).getUserCode());
        }
    }

    public void setUsers(List<QueryEncouragementUserListInfo.EncouragementUserListBean> users) {
        // Clearing first turns this into a replace, so passing an empty list leaves no rows; a
        // null list makes addAll throw a NullPointerException.
        rewardUsers.clear();
        rewardUsers.addAll(users);
        notifyDataSetChanged();
    }

    public void addUsers(List<QueryEncouragementUserListInfo.EncouragementUserListBean> users) {
        rewardUsers.addAll(users);
        // This is a full refresh rather than a range insert, so every visible row is rebound.
        notifyDataSetChanged();
    }

    public class ShareRewardViewHolder extends AFRelAdapter.ViewHolder {

        TextView userCodeView;
        TextView dateView;

        public ShareRewardViewHolder(View itemView) {
            super(itemView);
            userCodeView = (TextView) itemView.findViewById(R.id.text_gwnum);
            dateView = (TextView) itemView.findViewById(R.id.text_date);
        }
    }
}
