/*
 * Binds a list of downloadable apps to list rows and turns each row's state button into a
 * download, update, install or launch action. getView fills a ViewHolder, draws the button from
 * the item's status string and whether its URL has a running download, and attaches click
 * listeners. download starts an xUtils transfer, stores its Cancelable in downAppLoaders keyed by
 * URL, and the callbacks clear that entry, post progress on EventBus and broadcast a refresh
 * action chosen by tag. The tag also decides whether a launched app receives the user token.
 */
package com.dratetix.yjg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratetix.yjg.R;
import com.dratetix.yjg.config.Config;
import com.dratetix.yjg.data.UserInformation;
import com.dratetix.yjg.data.bean.AppListItem;
import com.dratetix.yjg.data.download.FileDownloadUtil;
import com.dratetix.yjg.eventbus.DownloadEvent;
import com.dratetix.yjg.net.exception.ThrowableUtils;
import com.dratetix.yjg.net.manager.XUtil;
import com.dratetix.yjg.util.AppUtil;
import com.dratetix.yjg.util.GlideUtils;
import com.dratetix.yjg.util.LogManager;
import com.dratetix.yjg.util.MobclickAgentUtil;
import com.dratetix.yjg.util.TimeUtil;
import com.dratetix.yjg.widget.ToastDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback.Cancelable;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.ProgressCallback;

public class AppListAdapter extends BaseAdapter {

    /**
     * Obtained from the activity in the constructor and reused for every row inflation.
     */
    private LayoutInflater inflater = null;
    /**
     * Directory that downloads are written to and install files are looked up in, taken from
     * Config and created if missing.
     */
    private String dowloadDir;
    /**
     * Reassigned on every getView call, so it holds the holder of the row bound most recently, not
     * of any fixed row.
     */
    private ViewHolder holder = null;
    /**
     * Maps a download URL to its running transfer; a key being present is what makes a row show
     * progress or the wait text instead of the load or update text.
     */
    public Map<String, Cancelable> downAppLoaders;
    private LinkedList<AppListItem> mAppListItems;
    private Activity mContext;
    /** 当前打开item 的position */
    private int showItem = -1;
    private static final int DOWNLOAD_SUCCESS = 1;
    private static final int DPWNLOAD_FAIL = 0;
    private static final int PROGRESSING = 2;
    private static final int INSTALL_FAIL = 3;
    /** 下载或者安装成功后更新页面 标记 */
    private String tag;

    /**
     * 构造方法 获取软件列表和上下文参数
     *
     * @param context
     * @param appListItems
     */
    public AppListAdapter(Activity context, LinkedList<AppListItem> appListItems,
            String tag) {
        // Created before anything else so showAppState and the click listeners can look up URLs in
        // it.
        downAppLoaders = new HashMap<String, Cancelable>();
        mContext = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Stored by reference, so the caller's list and this adapter share the same items and
        // their progress values.
        mAppListItems = appListItems;
        this.tag = tag;
        // The directory is created here so later downloads and install checks have a folder to
        // use.
        dowloadDir = Config.getAppDownLoad();
        File file = new File(dowloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 设置数据
     *
     * @param appListItems
     */
    public void setBeanData(LinkedList<AppListItem> appListItems) {
        // Replaces the list reference without calling notifyDataSetChanged; the caller must
        // refresh the view.
        mAppListItems = appListItems;
    }

    /**
     * 获取软件列表数量
     */
    @Override
    public int getCount() {
        // A null list is shown as an empty list rather than failing.
        return mAppListItems != null ? mAppListItems.size() : 0;
    }

    /**
     * 获取item 对象
     */
    @Override
    public Object getItem(int position) {
        return mAppListItems.get(position);
    }

    /**
     * 获取item Id
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 清除列表数据
     */
    public void cleanAdapter() {
        // Clears the shared list itself, so the caller's list is emptied too; nothing is redrawn
        // when the list was already empty.
        if (!mAppListItems.isEmpty()) {
            mAppListItems.clear();
            notifyDataSetChanged();
        }
    }

    private AppListItem appListItem;

    /**
     *  获取正在下载的任务
     * @return
     */
    public Map<String, Cancelable> getdownAppLoaders() {
        return downAppLoaders;
    }

    /**
     * 设置正在下载的任务
     * @param downAppLoaders
     */
    public void setdownAppLoaders(Map<String, Cancelable> downAppLoaders) {
        this.downAppLoaders = downAppLoaders;
    }

    /** 获取视图 */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Kept in a field as well, but the listeners below get the item through their own
        // constructor argument, so each row acts on its own item.
        appListItem = mAppListItems.get(position);
        // A recycled row already carries its ViewHolder in the tag; only new rows are inflated and
        // have their child views looked up.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.activity_applist_item, parent,
                    false);
            holder.mAppName = (TextView) convertView.findViewById(R.id.applist_item_tv_app_name);
            holder.mAppDetails = (TextView) convertView
                    .findViewById(R.id.applist_item_tv_app_details);
            holder.mRlShow = (RelativeLayout) convertView.findViewById(R.id.applist_item_rl_app_show);
            holder.mRlDetails = (RelativeLayout) convertView
                    .findViewById(R.id.applist_item_rl_app_details);
            holder.mAppIcon = (ImageView) convertView.findViewById(R.id.applist_item_iv_app_icon);
            holder.mAppState = (TextView) convertView.findViewById(R.id.applist_item_btn_app_state);
            holder.mAppDetailsShow = (ImageView) convertView.findViewById(R.id.applist_item_iv_app_show_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mAppName.setText(appListItem.getName());
        holder.mAppDetails.setText(appListItem.getMobile_log());
        GlideUtils.loadImageView(mContext,
                appListItem.getImg_url(), holder.mAppIcon);
        // New listeners are attached on every bind because a recycled row may now show a different
        // item and position.
        holder.mAppState.setOnClickListener(new OnClickListenerIv(appListItem));
        showAppState(convertView, appListItem);
        // Expands only the row whose position matches showItem and collapses the rest, which also
        // resets recycled rows that were expanded before.
        if (showItem == position) {
            holder.mRlDetails.setVisibility(View.VISIBLE);
        } else {
            holder.mRlDetails.setVisibility(View.GONE);
        }
        holder.mRlShow.setOnClickListener(new OnClickListenerRl(position));
        return convertView;
    }

    /**
     * 展示对应软件的状态
     * @param view
     * @param item
     */
    private void showAppState(View view, AppListItem item) {
        // Status "3" shows the load button, "2" the update button, "1" the open button and "4" the
        // install button; other values leave the button as it was drawn before.
        String appState = item.getAppStatus();
        // Walks up from the given view to the nearest view with a tag, so this works for the row
        // root or any child.
        ViewHolder holder = getViewHolder(view);
        if ("3".equals(appState)) {
            holder.mAppState.setBackgroundResource(R.drawable.btn_load_app);
            holder.mAppState.setTextColor(Color.RED);
            // With a running download the button shows the percentage, unless progress is null,
            // empty or "0", in which case it shows the wait text; for example progress "25" shows
            // "25%".
            if (downAppLoaders.get(item.getUrl()) != null) {
                if (!TextUtils.equals("0", item.getProgress())
                        && item.getProgress() != null
                        && !"".equals(item.getProgress())) {
                    holder.mAppState.setText(item.getProgress() + "%");
                } else {
                    holder.mAppState.setText(R.string.app_load_btn_wait);
                }
            } else {
                holder.mAppState.setText(R.string.app_load_btn_load);
            }
        } else if ("2".equals(appState)) {
            holder.mAppState.setBackgroundResource(R.drawable.btn_open_app);
            holder.mAppState.setTextColor(Color.GREEN);
            if (downAppLoaders.get(item.getUrl()) != null) {
                if (!TextUtils.equals("0", item.getProgress())
                        && item.getProgress() != null
                        && !"".equals(item.getProgress())) {
                    holder.mAppState.setText(item.getProgress() + "%");
                } else {
                    holder.mAppState.setText(R.string.app_load_btn_wait);
                }
            } else {
                holder.mAppState.setText(R.string.app_load_btn_update);
            }

        } else if ("1".equals(appState)) {
            holder.mAppState.setBackgroundResource(R.drawable.btn_open_app);
            holder.mAppState.setText(R.string.app_load_btn_open);
            holder.mAppState.setTextColor(Color.GREEN);
        } else if ("4".equals(appState)) {
            holder.mAppState.setBackgroundResource(R.drawable.btn_open_app);
            holder.mAppState.setText(R.string.app_load_btn_install);
            holder.mAppState.setTextColor(Color.GREEN);
        }
    }

    /**
     * 点击下载按钮的点击事件
     * 点击以后将下载进度显示在按钮上
     * @ClassName: OnClickListenerIv
     */

    private class OnClickListenerIv implements OnClickListener {
        /**
         * Captured when the row is bound, so the click acts on the item shown at that time.
         */
        private AppListItem mAppListItem;

        OnClickListenerIv(AppListItem appListItem) {
            mAppListItem = appListItem;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Every row's state button has the same id, so this matches any state button; the
            // row's own holder is then found from the clicked view.
            if (view.getId() == holder.mAppState.getId()) {
                ViewHolder holder = getViewHolder(view);
                // The status must be a numeric string, because Integer.valueOf throws on anything
                // else.
                int state = Integer.valueOf(mAppListItem.getAppStatus());
                switch (state) {
                    case 2:
                        // A fast repeated click is ignored; the exit trace call is made before
                        // returning so every enter call is paired with an exit.
                        if (!TimeUtil.isFastDoubleClick()) {
                            //点击后按钮的状态的改变记得在此处进行
                            if (downAppLoaders.get(mAppListItem.getUrl()) != null) {
                                stopDownloading(mAppListItem.getUrl());
                                holder.mAppState.setText(R.string.app_load_btn_update);
                            } else {
                                download(mAppListItem.getUrl(), mAppListItem);
                                holder.mAppState.setText(R.string.app_load_btn_wait);
                            }
                        } else {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        break;
                    case 3:
                        if (!TimeUtil.isFastDoubleClick()) {
                            if (downAppLoaders.get(mAppListItem.getUrl()) != null) {
                                stopDownloading(mAppListItem.getUrl());
                                holder.mAppState.setText(R.string.app_load_btn_load);
                            } else {
                                // Reports a "software_download" analytics event with the app name
                                // under "type" before starting a first download.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("type", mAppListItem.getName());
                                MobclickAgentUtil.onEvent(mContext, "software_download", map);
                                download(mAppListItem.getUrl(), mAppListItem);
                                holder.mAppState.setText(R.string.app_load_btn_wait);
                            }
                        } else {
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        break;
                    case 4:
                        // The local file name is the part of the URL after the last slash, for
                        // example ".../apk/game.apk" gives dowloadDir + "game.apk".
                        String path = mAppListItem.getUrl();
                        if (FileDownloadUtil.checkPackageStatus(mContext,
                                dowloadDir + path.substring(path.lastIndexOf('/') + 1))) {
                            FileDownloadUtil.openFile(mContext,
                                    new File(dowloadDir + path.substring(path
                                            .lastIndexOf('/') + 1)));
                        } else {
                            Message message = new Message();
                            message.what = INSTALL_FAIL;
                            message.getData().putString("path", path);
                            handler.sendMessage(message);
                        }
                        break;
                    case 1:
                        /** 获取已安装应用的信息并启动 */
                        HashMap<String, HashMap<String, Object>> items =
                                AppUtil.getAppList(mContext);
                        // The installed app is found by package name; if it is not installed, or
                        // has no launch intent, the click does nothing.
                        HashMap<String, Object> app = items.get(mAppListItem.getPackage_name());
                        if (app == null) {
                            break;
                        }
                        Intent intent = new Intent();
                        PackageManager packageManager = mContext.getPackageManager();
                        intent = packageManager.getLaunchIntentForPackage(app.get("packageName").toString());
                        if (intent == null) {
                            break;
                        }
                        // Starts the app in a new task, clearing activities above it and resetting
                        // the task when needed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                        //判断是否从游戏中进入
                        if (TextUtils.equals("GamesActivity", tag)) {
                            //往传递新的Activity里放置数据
                            intent.putExtra("token", UserInformation.getUserToken(mContext));
                        }
                        mContext.startActivity(intent);
                        // The hosting activity closes after the other app is launched.
                        mContext.finish();
                        break;
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 点击整个item的事件
     * @ClassName: OnClickListenerRl
     */

    private class OnClickListenerRl implements OnClickListener {
        private int position;

        OnClickListenerRl(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Tapping the open row closes it; tapping any other row opens that one and closes the
            // rest, for example showItem 2 and tap 2 gives -1, tap 5 gives 5.
            showItem = (position == showItem ? -1 : position);
            // A full refresh is needed so getView can hide the previous row's details and show the
            // new one.
            notifyDataSetChanged();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /** 下载方法 */
    public void download(String url, final AppListItem mAppListItem) {
        // Here the slash is kept, so a URL ending in "/game.apk" is saved as dowloadDir +
        // "/game.apk".
        String fileName = url.toString()
                .substring(url.toString().lastIndexOf("/"));
        Cancelable mCancelable = XUtil.DownLoadFile(url, dowloadDir
                + fileName, new ProgressCallback<File>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override

            public void onError(Throwable error, boolean isOnCallback) {
                LogManager.writeErrorLog("The exception is " + error.getClass());
                LogManager.printErrorLog("TAG", "下载时候的异常" + error.getClass());
                ToastDialog.show(mContext, ThrowableUtils.getInstance(mContext).downloadException(error), Toast.LENGTH_LONG);
                // Removing the entry makes the row show the load or update button again after the
                // refresh.
                downAppLoaders.remove(url);
                AppListAdapter.this.notifyDataSetChanged();
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(File result) {
                // The entry is removed before the file is opened so the row no longer counts as
                // downloading.
                downAppLoaders.remove(url);
                FileDownloadUtil.openFile(mContext, result);
                // The host screen is told to reload app states through a broadcast whose action
                // depends on tag; any other tag sends nothing.
                if (TextUtils.equals(tag, "AppLoadActivity")) {
                    mContext.sendBroadcast(new Intent("update_app_state"));
                } else if (TextUtils.equals(tag, "GamesActivity")) {
                    mContext.sendBroadcast(new Intent("update_game_state"));
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage truncated to an int, for example current 512 and total 2048 give 25.
                int progress = Double.valueOf(
                        ((double) current / (double) total) * 100).intValue();
                // Only the item's progress string and an EventBus event are updated here; the row
                // text changes when notifyDataSetChanged or updataView is called.
                mAppListItem.setProgress(String.valueOf(progress));
                EventBus.getDefault().post(new DownloadEvent(mAppListItem));
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onWaiting() {

            }

        });
        // The transfer is registered after it is created, under the same URL key the callbacks
        // remove.
        downAppLoaders.put(url, mCancelable);
    }

    /** 停止下载 */
    public void stopDownloading(String url) {
        // A transfer is cancelled and forgotten only if it is registered and not already
        // cancelled; unknown URLs are ignored.
        Cancelable cancelable = downAppLoaders.get(url);
        if (cancelable != null) {
            if (!cancelable.isCancelled()) {
                cancelable.cancel();
                downAppLoaders.remove(url);
            }
        }
    }

    /** 处理下载与安装的结果 */
    private final class UIHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // Each case maps one message code to a UI reaction on the thread the handler was
            // created on.
            super.handleMessage(msg);
            switch (msg.what) {
                case DPWNLOAD_FAIL:
                    AppListAdapter.this.notifyDataSetChanged();
                    ToastDialog.show(mContext,
                            mContext.getString(R.string.main_check_update_err), Toast.LENGTH_SHORT);
                    break;
                case DOWNLOAD_SUCCESS:
                    // The "path" extra is a URL whose last segment names the file in dowloadDir; a
                    // valid package is opened, otherwise INSTALL_FAIL is sent.
                    String path = msg.getData().getString("path");
                    if (FileDownloadUtil.checkPackageStatus(mContext,
                            dowloadDir + path.substring(path.lastIndexOf('/') + 1))) {
                        FileDownloadUtil.openFile(mContext,
                                new File(dowloadDir + path.substring(path
                                        .lastIndexOf('/') + 1)));
                    } else {
                        Message message = new Message();
                        message.what = INSTALL_FAIL;
                        message.getData().putString("path", path);
                        handler.sendMessage(message);
                    }
                    break;
                case PROGRESSING:
                    AppListAdapter.this.notifyDataSetChanged();
                    break;
                case INSTALL_FAIL:
                    // Deletes the downloaded file, shows the install error and asks the host
                    // screen to reload app states, chosen by tag as in onSuccess.
                    String filePath = msg.getData().getString("path");
                    FileDownloadUtil.deleteFile(new File(dowloadDir + filePath.substring(filePath.lastIndexOf('/') + 1)));
                    ToastDialog.show(mContext, mContext.getString(R
                            .string.main_check_install_err), Toast.LENGTH_SHORT);
                    if (TextUtils.equals(tag, "AppLoadActivity")) {
                        mContext.sendBroadcast(new Intent("update_app_state"));
                    } else if (TextUtils.equals(tag, "GamesActivity")) {
                        mContext.sendBroadcast(new Intent("update_game_state"));
                    }
                    break;
            }
        }
    }

    /**
     * Created with the adapter, so it is bound to the looper of the thread that constructs the
     * adapter.
     */
    private Handler handler = new UIHandler();

    /** ViewHolder 类 */
    class ViewHolder {
        private TextView mAppName;
        private TextView mAppDetails;
        private RelativeLayout mRlShow;
        private RelativeLayout mRlDetails;
        private ImageView mAppIcon;
        private TextView mAppState;
        private ImageView mAppDetailsShow;
    }

    /**
     * 获取 item view 的viewholder
     *
     * @param v
     *        view
     * @return ViewHolder对象
     */

    public ViewHolder getViewHolder(View v) {
        // Climbs parent views until one carries a tag, so a click on a nested child still finds
        // its row holder.
        if (v.getTag() == null) {
            return getViewHolder((View) v.getParent());
        }
        return (ViewHolder) v.getTag();
    }

    /**
     * 刷新对应的item view
     *
     * @param posi
     *        item posi
     * @param listView
     */

    public void updataView(int posi, ListView listView) {
        // Only rows on screen have views; any other position is skipped and redrawn when it
        // scrolls in.
        int visibleFirstPosi = listView.getFirstVisiblePosition();
        int visibleLastPosi = listView.getLastVisiblePosition();
        if (posi >= visibleFirstPosi && posi <= visibleLastPosi) {
            // Child index is relative to the first visible row, for example first visible 10 and
            // posi 12 give child 2.
            View view = listView.getChildAt(posi - visibleFirstPosi);
            ViewHolder holder = (ViewHolder) view.getTag();
            //更新对应的内容 setText...
            holder.mAppState.setText(mAppListItems.get(posi).getProgress()
                    + "%");
        }

    }

}
