/*
 * Shows both the order-number row and the tip line, which the base class hides, and supplies this
 * screen's title and tip text.
 */
package com.prisalia.sicpaysdk.PayScan;

import com.prisalia.AppResources;

public class PayINWebScanFragment extends BasePayScanFragment {
    @Override
    protected boolean showOrderNo() {
        return true;
    }

    @Override
    protected boolean showQrTip() {
        return true;
    }

    @Override
    protected String getScanTip() {
        return getString(AppResources.StringRes.prisalia_msg_inweb_scan_tip);
    }

    @Override
    protected String getTitle() {
        return getString(AppResources.StringRes.prisalia_title_inweb_scan);
    }
}
