/*
 * Supplies this scan screen's title and tip strings; the tip text is set but stays hidden, as
 * showQrTip keeps its default.
 */
package com.prisalia.sicpaysdk.PayScan;

import com.prisalia.AppResources;

public class PayAlipayScanFragment extends BasePayScanFragment {
    @Override
    protected String getScanTip() {
        return getString(AppResources.StringRes.prisalia_msg_alipay_scan_tip);
    }

    @Override
    protected String getTitle() {
        return getString(AppResources.StringRes.prisalia_title_alipay_scan);
    }
}
