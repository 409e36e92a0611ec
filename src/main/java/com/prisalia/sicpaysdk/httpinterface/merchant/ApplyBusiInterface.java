/*
 * Request task that submits one merchant business application. apply stores a BusiPayBean and
 * sends the request, and BuildParams flattens that bean into five form fields. The busiList field
 * carries the XML fragment built by BusiPayBean.getBusiItem.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;

import com.prisalia.base.FormInterface;
import com.prisalia.sicpaysdk.httpinterface.account.BaseAccountInterfaceTask;
import com.prisalia.utils.NotesUtil;

/**
 * 商户按业务编号（业务个数）申请
 */
abstract public class ApplyBusiInterface extends BaseAccountInterfaceTask {

    public ApplyBusiInterface(FormInterface baseForm) {
        super(baseForm, "01", "");
    }

    @Override
    public String InterfaceName() {
        return "interfaceWeb/appMerchant/busiInfo";
    }

    /**
     * This method dereferences busiPayBean, so apply must have stored a non-null bean before the
     * request is built.
     */
    @Override
    public ContentValues BuildParams() {

        ContentValues contentValues = new ContentValues();
        contentValues.put("merchantId", busiPayBean.childMerchantCode);
        contentValues.put("cycleValue", busiPayBean.settlementCycle);
        contentValues.put("allotFlag", busiPayBean.allotFlag);
        contentValues.put("handleType", busiPayBean.handleType);
        // The value is already an XML fragment, so it ends up nested inside this element when
        // MerchantRequstBean builds the body.
        contentValues.put("busiList", busiPayBean.getBusiItem());
        return contentValues;
    }

    BusiPayBean busiPayBean;

    /**
     * On a null bean it shows the "params error" alert and sends nothing. Otherwise it stamps a
     * fresh millisecond message id before running the request, so each application gets its own
     * id.
     */
    public void apply(BusiPayBean busiPayBean) {
        this.busiPayBean = busiPayBean;
        if (busiPayBean == null) {
            NotesUtil.alert(mBaseForm.getContext(), "params error");
        } else {
            setMessageId(String.valueOf(System.currentTimeMillis()));
            RunRequest();
        }
    }

}
