/*
 * Reads and rewrites the cart state held in a SkuStoreItem, whose goods come as SkuGoodsInfo
 * groups that each hold SkuGoodsItem entries with string amounts and prices. Several methods walk
 * groups and then items, treating an amount of null, "" or "0" as not bought. They count, price,
 * serialize or locate the bought items. The mutating methods change the passed store item in place
 * and return the same object. The static mSkuGoodsItems is reassigned by getTradeData and
 * getBuyJsonData on every call.
 */
package com.dratetix.microbusiness.util;

import android.text.TextUtils;

import com.dratetix.microbusiness.data.bean.SkuGoodsInfo;
import com.dratetix.microbusiness.data.bean.SkuGoodsItem;
import com.dratetix.microbusiness.data.bean.SkuStoreItem;
import com.dratetix.yjg.util.AmountUtil;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkuGoodsInfoManagerUtil {

    /**
     * Shared static result list. Each getTradeData or getBuyJsonData call assigns a new list, so a
     * list returned earlier is not changed by later calls.
     */
    private static LinkedList<SkuGoodsItem> mSkuGoodsItems;


    /**
     * 获取商品信息表单
     */
    public static List<SkuGoodsItem> getTradeData(SkuStoreItem skuStoreItem) {
        // Flattens all groups in order, keeping items whose amount is not null, "" or "0". The
        // kept entries are the store's own item objects.
        mSkuGoodsItems = new LinkedList<SkuGoodsItem>();
        LinkedList<SkuGoodsInfo> mGroupItems = skuStoreItem.getGoodsInfos();
        for (int i = 0; i < mGroupItems.size(); i++) {
            SkuGoodsInfo infoItem = mGroupItems.get(i);
            LinkedList<SkuGoodsItem> mChildItems = infoItem.getGoodsItems();
            for (int y = 0; y < mChildItems.size(); y++) {
                // TextUtils.equals accepts null, so the later null check is still reached. Only
                // the exact text "0" is excluded, so "00" or "-1" counts as bought.
                if (TextUtils.equals(mChildItems.get(y).getAmount(), "0") || mChildItems.get(y).getAmount() == null || "".equals(mChildItems.get(y).getAmount())) {

                } else {
                    SkuGoodsItem childItem = mChildItems.get(y);
                    mSkuGoodsItems.addLast(childItem);
                }
            }
        }
        return mSkuGoodsItems;
    }

    /**
     * 获取购物车商品数量和价格
     */
    public static String[] getGoodsInfo(SkuStoreItem skuStoreItem) {
        // Returns {count, total}. Count sums the amounts, and total sums price times amount,
        // formatted as "0.00". Example: items (price "2.5", amount "3") and ("1", "2") give {"5",
        // "9.50"}. A kept amount that is not an integer, or a price that is not a number, throws
        // NumberFormatException to the caller.
        String[] strInfo = new String[2];
        LinkedList<SkuGoodsInfo> mGroupItems = skuStoreItem.getGoodsInfos();
        int num = 0;
        Double TotalMoney = 0.0;
        for (int i = 0; i < mGroupItems.size(); i++) {
            SkuGoodsInfo infoItem = mGroupItems.get(i);
            LinkedList<SkuGoodsItem> mChildItems = infoItem.getGoodsItems();
            for (int y = 0; y < mChildItems.size(); y++) {
                if (TextUtils.equals(mChildItems.get(y).getAmount(), "0") || mChildItems.get(y)
                        .getAmount() == null || "".equals(mChildItems.get(y).getAmount())) {

                } else {
                    SkuGoodsItem childItem = mChildItems.get(y);
                    num = num + Integer.parseInt(childItem.getAmount());
                    Double totalMoney = 0.0;
                    totalMoney = Double.parseDouble(childItem.getPrice()) * Double.parseDouble(childItem.getAmount());
                    TotalMoney = TotalMoney + totalMoney;
                }
            }

        }
        strInfo[0] = String.valueOf(num);
        DecimalFormat df = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even here, so a total of 0.125 prints as "0.12".
        strInfo[1] = df.format(TotalMoney);
        return strInfo;
    }


    public static SkuStoreItem removeSelectNum(SkuStoreItem item) {
        // Sets each group's selectNum to how many of its items pass the amount filter, and both
        // branches below store that same count. Unlike refreshSortNum it never parses, so a
        // negative or non-numeric amount still counts.
        LinkedList<SkuGoodsInfo> mGroupItems = item.getGoodsInfos();

        for (int i = 0; i < mGroupItems.size(); i++) {
            SkuGoodsInfo infoItem = mGroupItems.get(i);
            LinkedList<SkuGoodsItem> mChildItems = infoItem.getGoodsItems();
            int num = 0;
            for (int y = 0; y < mChildItems.size(); y++) {
                if (TextUtils.equals(mChildItems.get(y).getAmount(), "0") || mChildItems.get(y)
                        .getAmount() == null || "".equals(mChildItems.get(y).getAmount())) {


                } else {
                    num++;
                }
            }
            if (num == 0) {
                infoItem.setSelectNum(String.valueOf(num));
            } else if (num > 0) {
                infoItem.setSelectNum(String.valueOf(num));
            }
        }
        return item;
    }

    // ============================================================================
    // 类名 : SkuGoodsInfoManagerUtil
    // 备注 :商品的购物车数据收集
    // ============================================================================
    public static String getBuyJsonData(SkuStoreItem skuStoreItem, String type) {
        //type 为 5 时用 gid,其余的是id
        mSkuGoodsItems = new LinkedList<SkuGoodsItem>();
        // Builds a JSON array with one {"id", "num"} object per bought item, where num is the
        // amount string as is. Example: one item with id "7", amount "2" and type "1" gives
        // [{"id":"7","num":"2"}]. Any exception returns null, and a cart with nothing bought gives
        // "[]".
        LinkedList<SkuGoodsInfo> mGroupItems = skuStoreItem.getGoodsInfos();
        JSONArray mJSONArray = null;
        try {
            JSONObject object = null;
            mJSONArray = new JSONArray();
            for (int i = 0; i < mGroupItems.size(); i++) {
                SkuGoodsInfo infoItem = mGroupItems.get(i);
                LinkedList<SkuGoodsItem> mChildItems = infoItem.getGoodsItems();
                for (int y = 0; y < mChildItems.size(); y++) {
                    object = new JSONObject();
                    if (TextUtils.equals(mChildItems.get(y).getAmount(), "0") || mChildItems.get(y).getAmount() == null || "".equals(mChildItems.get(y).getAmount())) {

                    } else {
                        SkuGoodsItem childItem = mChildItems.get(y);

                        mSkuGoodsItems.addLast(childItem);
                        if (TextUtils.equals("5", type)) {
                            object.put("id", childItem.getGid());
                        } else {
                            object.put("id", childItem.getId());
                        }
                        object.put("num", childItem.getAmount());
                        mJSONArray.put(object);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return NBSJSONArrayInstrumentation.toString(mJSONArray);
    }

    /**
     * 获取购物车商品总金额
     */
    public static double getTotalAmount(LinkedList<SkuGoodsInfo> mGroupItems) {
        // Uses the same filter and price-times-amount sum as getGoodsInfo, but hands the double to
        // AmountUtil.saveDoubleTwoDecimalPoint instead of formatting it as text.
        Double TotalMoney = 0.0;
        for (int i = 0; i < mGroupItems.size(); i++) {
            SkuGoodsInfo infoItem = mGroupItems.get(i);
            LinkedList<SkuGoodsItem> mChildItems = infoItem.getGoodsItems();
            for (int y = 0; y < mChildItems.size(); y++) {
                if (TextUtils.equals(mChildItems.get(y).getAmount(), "0") || mChildItems.get(y).getAmount() == null || "".equals(mChildItems.get(y).getAmount())) {

                } else {
                    SkuGoodsItem childItem = mChildItems.get(y);
                    Double totalMoney = 0.0;
                    totalMoney = Double.parseDouble(childItem.getPrice()) * Double.parseDouble(childItem.getAmount());
                    TotalMoney = TotalMoney + totalMoney;
                }

            }

        }
        return AmountUtil.saveDoubleTwoDecimalPoint(TotalMoney);
    }

    /**
     * 获取购物车商品总金额
     */
    public static double getTotalAmount(List<SkuGoodsItem> mChildItems) {

        // Applies no amount filter, so every element needs a parseable price and amount. An empty
        // list passes 0 to AmountUtil.
        Double TotalMoney = 0.0;
        for (SkuGoodsItem skuGoodsItem : mChildItems) {
            Double totalMoney = 0.0;
            totalMoney = Double.parseDouble(skuGoodsItem.getPrice()) * Double.parseDouble(skuGoodsItem.getAmount());
            TotalMoney = TotalMoney + totalMoney;

        }
        return AmountUtil.saveDoubleTwoDecimalPoint(TotalMoney);
    }



    /**
     * 消费金额加运费是否超出剩余金额
     */
    public static boolean isExceedAmount(double consumeAmount, double deliveryMin, double deliveryFee, double remainAmount, int chooseStyle) {
        double freight = 0;

        // Freight applies only when chooseStyle is 2. A deliveryMin of 999999.0 or more always
        // charges deliveryFee; otherwise the fee is waived once consumeAmount reaches deliveryMin.
        // Any other chooseStyle keeps freight at 0.
        if (chooseStyle == 2) {
            if (deliveryMin >= 999999.0)
                freight = deliveryFee;
            else {
                if (consumeAmount >= deliveryMin)
                    freight = 0;
                else
                    freight = deliveryFee;
            }
        } else if (chooseStyle == 1) {
            freight = 0;
        }

        boolean isEx = false;
        // The comparison is strict, so using exactly remainAmount does not exceed it. Example:
        // consume 20, min 30, fee 5, style 2 gives freight 5; with remain 24, 25 > 24 returns
        // true, and with remain 25 it returns false.
        if (consumeAmount + freight > remainAmount) {
            isEx = true;
        }
        return isEx;
    }

    /**
     * 是否未选购任何商品
     */
    public static boolean isBuySingleGoods(LinkedList<SkuGoodsInfo> mGroupItems) {
        // Returns true when no item in any group has a positive amount, and false at the first one
        // found. Negative amounts pass the filter but do not count, and a kept amount that is not
        // an integer throws NumberFormatException.
        boolean isEmpty = true;
        for (int i = 0; i < mGroupItems.size(); i++) {
            SkuGoodsInfo infoItem = mGroupItems.get(i);
            LinkedList<SkuGoodsItem> mChildItems = infoItem.getGoodsItems();
            for (int y = 0; y < mChildItems.size(); y++) {
                if (TextUtils.equals(mChildItems.get(y).getAmount(), "0") || mChildItems.get(y)
                        .getAmount() == null || "".equals(mChildItems.get(y).getAmount())) {

                } else {
                    SkuGoodsItem childItem = mChildItems.get(y);
                    if (Integer.parseInt(childItem.getAmount()) > 0) {
                        isEmpty = false;
                        return isEmpty;
                    }
                }

            }

        }
        return isEmpty;
    }

    /**
     * =========================================================================
     * 函数名        : updateGoodsPositionForward
     * 功能          : 用传入的商品替换同 id 的商品
     * =========================================================================
     */
    public static SkuStoreItem updateGoodsPositionForward(SkuStoreItem storeItem, List<SkuGoodsItem> childItems) {
        // For each passed item, scans every group and replaces each stored item with the same id
        // at the same index, so order and list sizes stay the same. An id found in several places
        // is replaced everywhere, and ids not found are ignored.
        String goodsId;
        LinkedList<SkuGoodsInfo> infoItems = storeItem.getGoodsInfos();
        for (int j = 0; j < childItems.size(); j++) {
            goodsId = childItems.get(j).getId();
            for (int i = 0; i < infoItems.size(); i++) {
                SkuGoodsInfo groupItem = infoItems.get(i);
                LinkedList<SkuGoodsItem> skuGoodsItems = groupItem.getGoodsItems();
                for (int y = 0; y < skuGoodsItems.size(); y++) {
                    SkuGoodsItem childItem = skuGoodsItems.get(y);
                    if (TextUtils.equals(goodsId, childItem.getId())) {
                        skuGoodsItems.remove(y);
                        skuGoodsItems.add(y, childItems.get(j));
                    }
                }
            }
        }
        return storeItem;
    }

    /**
     * =========================================================================
     * 函数名        : updateGoodsPositionBack
     * 功能          : 清空所有数量后替换同 id 的商品
     * =========================================================================
     */
    public static SkuStoreItem updateGoodsPositionBack(SkuStoreItem storeItem, List<SkuGoodsItem> childItems ) {
        // Clearing first resets every amount and selectNum to "0", so afterwards only the passed
        // items carry their own amounts.
        return updateGoodsPositionForward(clearAllObjectNum(storeItem), childItems);
    }


    /**
     * =========================================================================
     * 函数名        : getGoodsClickPosition
     * 功能          : 获取点击位置
     * =========================================================================
     */
    public static int[] getGoodsClickPosition(SkuStoreItem storeItem, SkuGoodsItem goodsItem) {
        String goodsId;
        // Returns {groupIndex, itemIndex} for the item whose id matches goodsItem. With no match,
        // no groups or a null goodsItem it returns {0, -1}. The break leaves only the inner loop,
        // so a match in a later group overwrites an earlier one.
        int groupPostion=0;
        int goodsPosition=-1;
        int [] array=new int[2];
        if (storeItem.getGoodsInfos().size() > 0 && goodsItem != null) {
            goodsId = goodsItem.getId();
            LinkedList<SkuGoodsInfo> infoItems = storeItem.getGoodsInfos();
            for (int i = 0; i < infoItems.size(); i++) {
                SkuGoodsInfo groupItem = infoItems.get(i);
                LinkedList<SkuGoodsItem> skuGoodsItems = groupItem.getGoodsItems();
                for (int y = 0; y < skuGoodsItems.size(); y++) {
                    SkuGoodsItem childItem = skuGoodsItems.get(y);
                    if (TextUtils.equals(goodsId, childItem.getId())) {
                        groupPostion = i;
                        goodsPosition = y;
                        break;
                    }
                }
            }
        }
        array[0]=groupPostion;
        array[1]=goodsPosition;
        return array;
    }
 public static SkuStoreItem setGoodsSelectMark(SkuStoreItem storeItem, SkuGoodsItem goodsItem){
     int[] array = getGoodsClickPosition(storeItem, goodsItem);
     // Only an itemIndex other than -1 sets the mark, so an item that is not found leaves the
     // store unchanged.
     if (array[1]!=-1) {
         storeItem.getGoodsInfos().get(array[0]).getGoodsItems().get(array[1]).setSelectMark(1);
     }
     return storeItem;
 }

    public static int[] getGoodsSelectPosition(SkuStoreItem storeItem) {
        // Returns {groupIndex, itemIndex} of the last item in group order with a positive amount,
        // or {0, -1} when there is none. Every amount must parse as an integer, so null or ""
        // throws NumberFormatException.
        int groupPostion=0;
        int goodsPosition=-1;
        int [] array=new int[2];

        LinkedList<SkuGoodsInfo> infoItems = storeItem.getGoodsInfos();
        for (int i = 0; i < infoItems.size(); i++) {
            SkuGoodsInfo groupItem = infoItems.get(i);
            LinkedList<SkuGoodsItem> skuGoodsItems = groupItem.getGoodsItems();
            for (int y = 0; y < skuGoodsItems.size(); y++) {
                SkuGoodsItem childItem = skuGoodsItems.get(y);
                int num = Integer.parseInt(childItem.getAmount());
                if (num > 0) {
                    groupPostion = i;
                    goodsPosition = y;
                }
            }
        }
        array[0]=groupPostion;
        array[1]=goodsPosition;
        return array;
    }
    /**
     * =========================================================================
     * 函数名        : refreshSortNum
     * 功能          : 刷新左边列表数据
     * =========================================================================
     */
    public static SkuStoreItem refreshSortNum(SkuStoreItem storeItem) {
        // Recounts each group's selectNum as the number of items whose parsed amount is above 0,
        // and every amount must be a valid integer. Example: amounts "2", "0", "1" give selectNum
        // "2".
        LinkedList<SkuGoodsInfo> infoItems = storeItem.getGoodsInfos();
        for (int i = 0; i < infoItems.size(); i++) {
            SkuGoodsInfo groupItem = infoItems.get(i);
            LinkedList<SkuGoodsItem> skuGoodsItems = groupItem.getGoodsItems();
            int selectNum = 0;
            for (int j = 0; j < skuGoodsItems.size(); j++) {
                SkuGoodsItem skuGoodsItem = skuGoodsItems.get(j);
                int num = Integer.parseInt(skuGoodsItem.getAmount());
                if (num > 0) {
                    selectNum++;
                }
            }
            infoItems.get(i).setSelectNum(String.valueOf(selectNum));
        }
        return storeItem;
    }





    /**
     * =========================================================================
     * 函数名        : clearAllObjectNum
     * 功能          : 清空所有分类和商品的选购数量
     * =========================================================================
     */
    public static SkuStoreItem clearAllObjectNum(SkuStoreItem storeItem) {
        // Resets every group's selectNum and every item's amount to "0" in place.
        // updateGoodsPositionBack relies on this before re-inserting items.
        LinkedList<SkuGoodsInfo> infoItems = storeItem.getGoodsInfos();
        for (int i = 0; i < infoItems.size(); i++) {
            SkuGoodsInfo groupItem = infoItems.get(i);
            groupItem.setSelectNum("0");
            LinkedList<SkuGoodsItem> skuGoodsItems = groupItem.getGoodsItems();
            for (int y = 0; y < skuGoodsItems.size(); y++) {
                SkuGoodsItem childItem = skuGoodsItems.get(y);
                childItem.setAmount("0");
            }
        }
        return storeItem;
    }

    /**
     * =========================================================================
     * 函数名        : setRePayStock
     * =========================================================================
     */
    public static List<SkuGoodsItem> setRePayStock(List<SkuGoodsItem> goodsItems) {
        // Overwrites the stock of every item with "-1" in place and returns the same list.
        for (SkuGoodsItem skuGoodsItem : goodsItems) {
            skuGoodsItem.setStock("-1");
        }
        return goodsItems;
    }







}
