/*
 * Lists prize bundles in a RecyclerView, one MaLingJinBean per row, each row holding up to three
 * claim slots (left, middle, right) filled from the bean's UserPrizeInfo entries in order. For
 * each slot, isClaimable compares the server-supplied current time with the slot's available time,
 * both cut to the minute, and checks the status code. The result picks a tappable 领取 button, a
 * greyed 已领取 button or a plain greyed one. Rows marked new show all three slots; other rows show
 * only the left slot, where amount and status checks can turn it into a locked 升级 button. Taps go
 * to the OnPrizeActionListener given to the constructor, which the click handlers call without a
 * null check.
 */
package com.dratetix.yjg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.ListBaseAdapter;
import com.dratetix.yjg.util.CommonUtils;
import com.bellavio.library.bean.BelieveAccountServiceCodeBean;
import com.bellavio.library.bean.MaLingJinBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 马铃金列表信息适配器
 */

public class MaLingJinListAdapter extends ListBaseAdapter<BelieveAccountServiceCodeBean.ServiceCodeInfoBean> {

    /**
     * Row data; its size is the item count.
     */
    private List<MaLingJinBean> prizes;
    private Context context;
    private LayoutInflater inflater = null;
    private OnPrizeActionListener listener;

    public MaLingJinListAdapter(Context context, List<MaLingJinBean> prizes, OnPrizeActionListener listener) {

        this.context = context;
        // Obtained once from the system service and reused for every row.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.prizes = prizes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        MaLingJinViewHolder itemViewHold = new MaLingJinViewHolder(inflater.inflate(R.layout.item_malingjin_list, viewGroup, false));

        return itemViewHold;
    }

    /**
     * Every row starts from the left slot, then branches on isNew for the middle and right slots
     * or the locked-upgrade path.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final MaLingJinBean prize = prizes.get(position);

        // The left button's text, color and clickability are reset first because holders are
        // reused and an earlier bind may have left 已领取 or 升级 styling.
        final List<MaLingJinBean.UserPrizeInfoBean> userPrizeInfos = prize.getUserPrizeInfo();

        ((MaLingJinViewHolder) holder).receiveLeft.setText("领取");
        ((MaLingJinViewHolder) holder).receiveLeft.setTextColor(context.getResources().getColor(R.color.white));
        ((MaLingJinViewHolder) holder).receiveLeft.setClickable(true);

        ((MaLingJinViewHolder) holder).nameView.setText(prize.getServiceCode() + "");
        ((MaLingJinViewHolder) holder).detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // New prizes report type 2, others 1.
                listener.onReceiveType(prize.isNew() ? 2 : 1);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        // The first entry is read unguarded, so every prize needs at least one UserPrizeInfo entry
        // or binding throws; its date shows as yyyy.MM.dd through formatDate.
        final MaLingJinBean.UserPrizeInfoBean bean0 = userPrizeInfos.get(0);
        ((MaLingJinViewHolder) holder).dateLeft.setText(formatDate(bean0.getAvailableTime()));
        // isClaimable rejects status 4, so a claimed slot always falls through to the 已领取 branch;
        // any other unclaimable slot keeps 领取 but greyed and not clickable.
        if (isClaimable(prize.getCurrDateTime(), bean0.getAvailableTime(), bean0.getStatus())) {//当前可领取

            ((MaLingJinViewHolder) holder).receiveLeft.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_4bb9b6));
            ((MaLingJinViewHolder) holder).receiveLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onReceiveId(bean0.getUniqueId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (bean0.getStatus() == 4) {
            ((MaLingJinViewHolder) holder).receiveLeft.setText("已领取");
            ((MaLingJinViewHolder) holder).receiveLeft.setClickable(false);
            ((MaLingJinViewHolder) holder).receiveLeft.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_cccccc));
        } else {
            ((MaLingJinViewHolder) holder).receiveLeft.setClickable(false);
            ((MaLingJinViewHolder) holder).receiveLeft.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_cccccc));
        }

        //按是否为新类型分类显示
        if (prize.isNew()) {
            ((MaLingJinViewHolder) holder).textView.setVisibility(View.VISIBLE);
            ((MaLingJinViewHolder) holder).layoutMid.setVisibility(View.VISIBLE);
            ((MaLingJinViewHolder) holder).layoutRight.setVisibility(View.VISIBLE);
            ((MaLingJinViewHolder) holder).messageView.setVisibility(View.GONE);

            // New rows always show the open icon on the left slot.
            Glide.with(context).load(R.drawable.icon_mlj_ling).into(((MaLingJinViewHolder) holder).logoLeft);


            //二级信息
            try {

                // A missing second entry throws IndexOutOfBoundsException, caught below, which
                // hides the middle slot with INVISIBLE so it keeps its space in the layout.
                final MaLingJinBean.UserPrizeInfoBean bean1 = userPrizeInfos.get(1);
                ((MaLingJinViewHolder) holder).dateMid.setText(formatDate(bean1.getAvailableTime()));
                ((MaLingJinViewHolder) holder).receiveMid.setText("领取");

                // Same three-way choice as the left slot.
                if (isClaimable(prize.getCurrDateTime(), bean1.getAvailableTime(), bean1.getStatus())) {
                    ((MaLingJinViewHolder) holder).receiveMid.setClickable(true);
                    ((MaLingJinViewHolder) holder).receiveMid.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_4bb9b6));
                    ((MaLingJinViewHolder) holder).receiveMid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            listener.onReceiveId(bean1.getUniqueId());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else if (bean1.getStatus() == 4) {
                    ((MaLingJinViewHolder) holder).receiveMid.setText("已领取");
                    ((MaLingJinViewHolder) holder).receiveMid.setClickable(false);
                    ((MaLingJinViewHolder) holder).receiveMid.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_cccccc));
                } else {
                    ((MaLingJinViewHolder) holder).receiveMid.setClickable(false);
                    ((MaLingJinViewHolder) holder).receiveMid.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_cccccc));
                }

            } catch (Exception e) {

                ((MaLingJinViewHolder) holder).layoutMid.setVisibility(View.INVISIBLE);
            }


            //三级信息
            try {

                // A missing third entry likewise hides the right slot with INVISIBLE in the catch
                // below.
                final MaLingJinBean.UserPrizeInfoBean bean2 = userPrizeInfos.get(2);
                ((MaLingJinViewHolder) holder).dateRight.setText(formatDate(bean2.getAvailableTime()));
                ((MaLingJinViewHolder) holder).receiveRight.setText("领取");

                if (isClaimable(prize.getCurrDateTime(), bean2.getAvailableTime(), bean2.getStatus())) {
                    ((MaLingJinViewHolder) holder).receiveRight.setClickable(true);
                    ((MaLingJinViewHolder) holder).receiveRight.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_4bb9b6));
                    ((MaLingJinViewHolder) holder).receiveRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            listener.onReceiveId(bean2.getUniqueId());
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else if (bean2.getStatus() == 4) {
                    ((MaLingJinViewHolder) holder).receiveRight.setText("已领取");
                    ((MaLingJinViewHolder) holder).receiveRight.setClickable(false);
                    ((MaLingJinViewHolder) holder).receiveRight.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_cccccc));
                } else {
                    ((MaLingJinViewHolder) holder).receiveRight.setClickable(false);
                    ((MaLingJinViewHolder) holder).receiveRight.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_cccccc));
                }
            } catch (Exception e) {

                ((MaLingJinViewHolder) holder).layoutRight.setVisibility(View.INVISIBLE);
            }

        } else {

            ((MaLingJinViewHolder) holder).layoutMid.setVisibility(View.GONE);
            ((MaLingJinViewHolder) holder).layoutRight.setVisibility(View.GONE);

            ((MaLingJinViewHolder) holder).messageView.setVisibility(View.INVISIBLE);

            try {
                // A null amount counts as 0; a non-numeric one throws NumberFormatException and
                // takes the catch path, which shows 解锁后获取资格 and an empty message.
                double unlockAmount = bean0.getUnlockAmount() == null ? 0 : Double.parseDouble(bean0.getUnlockAmount());
                double consumeAmount = bean0.getConsumeAmount() == null ? 0 : Double.parseDouble(bean0.getConsumeAmount());

                // Unless the slot has status 1 and an unlock amount strictly above the consumed
                // amount, the explanation text and open icon show. The status-1 block below hides
                // that text again, so in effect it stays visible only for other statuses.
                if (bean0.getStatus() != 1 || !(unlockAmount > consumeAmount)) {

                    ((MaLingJinViewHolder) holder).textView.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_mlj_ling).into(((MaLingJinViewHolder) holder).logoLeft);

                }

            } catch (Exception e) {

                //金额无法解析时只显示说明
                Glide.with(context).load(R.drawable.icon_mlj_ling).into(((MaLingJinViewHolder) holder).logoLeft);
                ((MaLingJinViewHolder) holder).textView.setVisibility(View.INVISIBLE);
                ((MaLingJinViewHolder) holder).messageView.setVisibility(View.VISIBLE);

                ((MaLingJinViewHolder) holder).dateLeft.setText("解锁后获取资格");
                ((MaLingJinViewHolder) holder).messageView.setText("");
            }

            //状态为1时显示锁定图标和升级按钮
            if (bean0.getStatus() == 1) {

                // Runs after the amount checks and overrides them: status 1 always ends with the
                // closed icon, hidden text, a black 升级 button and an upgrade callback for this row
                // position.
                Glide.with(context).load(R.drawable.icon_mlj_close).into(((MaLingJinViewHolder) holder).logoLeft);

                ((MaLingJinViewHolder) holder).textView.setVisibility(View.INVISIBLE);
                ((MaLingJinViewHolder) holder).dateLeft.setText("解锁后获取资格");
                //显示升级
                ((MaLingJinViewHolder) holder).receiveLeft.setText("升级");
                ((MaLingJinViewHolder) holder).receiveLeft.setTextColor(context.getResources().getColor(R.color.black));
                ((MaLingJinViewHolder) holder).receiveLeft.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_all_ccffb053));

                ((MaLingJinViewHolder) holder).receiveLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        listener.onUpgradeClick(position);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }


        }

    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    /**
     * 判断是否能够领取奖品
     *
     * @param curTime   当前时间
     * @param avaliTime 可领时间
     * @param status    状态码
     * @return 是否可领取
     */
    private boolean isClaimable(String curTime, String avaliTime, int status) {
        // Any failure on the way, such as a null, short or unparseable time string, makes the
        // result false.
        boolean avai = true;
        try {
            // Keeps the first 19 characters of the current time, so a yyyy-MM-ddTHH:mm:ss value
            // with any suffix becomes yyyy-MM-dd HH:mm:ss. The available time is used whole and
            // must start in that same form.
            String curTimeRep = curTime.substring(0, 19).replaceAll("T", " ");
            String avaliTimeRep = avaliTime.replaceAll("T", " ");

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // toTimestamp returns null when parsing fails; new Long(null) then throws
            // NumberFormatException, which the outer catch turns into false.
            Date curDate = new Date(new Long(toTimestamp(curTimeRep)).longValue());//获取当前时间
            Date avaliDate = new Date(new Long(toTimestamp(avaliTimeRep)).longValue());//可领取时间

            try {
                // Formatting and reparsing with yyyy-MM-dd HH:mm drops the seconds, so both times
                // compare at minute precision.
                curDate = df.parse(df.format(curDate));
                avaliDate = df.parse(df.format(avaliDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Claimable only when the current minute is strictly later than the available minute
            // and the status is neither 1 nor 4. Example: available 10:05:40 and current 10:05:59
            // both cut to 10:05, giving false; at 10:06:00 it becomes true.
            if (curDate.getTime() > avaliDate.getTime() && status != 1 && status != 4) {

                avai = true;
            } else {
                avai = false;
            }

        } catch (Exception e) {
            avai = false;
        }

        return avai;
    }

    /**
     * 时间转时间戳
     *
     * @param date 时间
     * @return 时间戳，解析失败时为null
     */
    private String toTimestamp(String date) {
        // Parses in the device's default time zone and returns epoch milliseconds as a decimal
        // string.
        String dateTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long l = sdf.parse(date).getTime();
            dateTime = String.valueOf(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return dateTime;
    }

    private String formatDate(String date) {
        String tt = "";
        try {
            // Keeps the first 10 characters with dashes turned into dots; a null or shorter string
            // throws here and yields an empty string.
            tt = date.substring(0, 10).replaceAll("-", ".");
        } catch (Exception e) {

        }

        return tt;
    }

    /***
     * 金额相减
     * 例如：4000.00-3000.00
     ****/
    private String subtractAmount(String larg, String sma) {

        // Works on whole and fractional parts separately, then rebuilds one formatted amount
        // string.
        long la1 = 0;
        long la2 = 0;
        double da1 = 0.0;
        double da2 = 0.0;
        //解析出金额数字
        try {
            // Splits at the first dot into a whole part parsed as long and a fraction parsed as
            // double, e.g. 4000.00 gives 4000 and 0.0. Whatever fails to parse stays 0, and a
            // string starting with a dot fails as a whole.
            if (larg.indexOf(".") > 0) {
                String lar1 = larg.substring(0, larg.indexOf("."));
                String lar2 = larg.substring(larg.indexOf("."), larg.length());
                la1 = Long.parseLong(lar1);
                da1 = Double.parseDouble(lar2);

            } else {
                la1 = Long.parseLong(larg);
            }
        } catch (Exception e) {

        }
        // Same parsing for the amount being subtracted.
        try {
            if (sma.indexOf(".") > 0) {
                String sma1 = sma.substring(0, sma.indexOf("."));
                String sma2 = sma.substring(sma.indexOf("."), sma.length());
                la2 = Long.parseLong(sma1);
                da2 = Double.parseDouble(sma2);

            } else {
                la2 = Long.parseLong(sma);
            }
        } catch (Exception e) {

        }


        //金额相减
        long aa = la1 - la2;
        // A negative fractional difference borrows one from the whole part: 5.25 minus 2.75 gives
        // 3 and -0.5, adjusted to 2 and 0.5.
        double ba = da1 - da2;
        //值反馈
        String anum = "";
        String bnum = "";
        if (ba < 0) {
            aa -= 1;
            ba += 1;
            anum = CommonUtils.fmtMicrometer(aa);
            bnum = "" + ba;
        } else {
            anum = CommonUtils.fmtMicrometer(aa);
            bnum = "" + ba;
        }

        //返回自定义格式
        String nn = "";
        // Drops the last three characters of the formatted whole part and appends the fraction
        // from its dot onward. A short fraction gets a padding zero, so 0.5 becomes .50 and 0.0
        // becomes .00; a longer one keeps two digits, so 0.25 becomes .25.
        if (bnum.length() < 4) {
            nn = anum.substring(0, anum.length() - 3) + bnum.substring(1, 3) + "0";
        } else {
            nn = anum.substring(0, anum.length() - 3) + bnum.substring(1, 4);
        }

        return nn;
    }


    /**
     * Holds a row's views: a name and a detail link, then a logo, a date and a claim button for
     * each of the three slots, plus two text views used by the non-new layout.
     */
    class MaLingJinViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView detailView;

        ImageView logoLeft;
        ImageView logoMid;
        ImageView logoRight;

        TextView dateLeft;
        TextView dateMid;
        TextView dateRight;

        TextView receiveLeft;
        TextView receiveMid;
        TextView receiveRight;

        LinearLayout layoutMid;
        LinearLayout layoutRight;
        TextView messageView;
        TextView textView;

        public MaLingJinViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            detailView = (TextView) itemView.findViewById(R.id.tv_detail);

            logoLeft = (ImageView) itemView.findViewById(R.id.iv_logo_left);
            logoMid = (ImageView) itemView.findViewById(R.id.iv_logo_mid);
            logoRight = (ImageView) itemView.findViewById(R.id.iv_logo_right);

            dateLeft = (TextView) itemView.findViewById(R.id.tv_date_left);
            dateMid = (TextView) itemView.findViewById(R.id.tv_date_mid);
            dateRight = (TextView) itemView.findViewById(R.id.tv_date_right);

            receiveLeft = (TextView) itemView.findViewById(R.id.tv_receive_left);
            receiveMid = (TextView) itemView.findViewById(R.id.tv_receive_mid);
            receiveRight = (TextView) itemView.findViewById(R.id.tv_receive_right);

            layoutMid = (LinearLayout) itemView.findViewById(R.id.ly_mid);
            layoutRight = (LinearLayout) itemView.findViewById(R.id.ly_right);
            messageView = (TextView) itemView.findViewById(R.id.tv_msg);
            textView = (TextView) itemView.findViewById(R.id.tv_text);

        }
    }


    /**
     * Supplied through the constructor; receives detail, claim and upgrade taps.
     */
    public interface OnPrizeActionListener {

        /**
         * 点击详情
         *
         * @param type 新类型为2，否则为1
         */
        void onReceiveType(int type);


        /**
         * 点击领取
         */
        void onReceiveId(String uniqueId);

        /**
         * 点击升级
         */
        void onUpgradeClick(int position);

    }

}
