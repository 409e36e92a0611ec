/*
 * Entry request variant that only changes the getCharset path to "backStageEntry.do" and keeps
 * everything else from EntryBaseRequest.
 */
package com.prisalia.sicpaysdk.httpinterface.entry;

import com.prisalia.base.LoadingHost;

public abstract class BackStageEntryRequest extends EntryBaseRequest {


    public BackStageEntryRequest(LoadingHost host) {
        super(host);
    }

    @Override
    public String getCharset() {
        return "backStageEntry.do";
    }
}
