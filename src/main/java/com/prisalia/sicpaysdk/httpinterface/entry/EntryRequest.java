/*
 * Entry request on the "entry.do" path. It holds integer result constants, and PayResultRequest
 * matches three of them (0, 1 and 2) in its switch.
 */
package com.prisalia.sicpaysdk.httpinterface.entry;

import com.prisalia.base.LoadingHost;

public abstract class EntryRequest extends EntryBaseRequest {
    public static final int RESULT_0 = 0;
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;
    public static final int RESULT_3 = 3;
    public static final int RESULT_5= 5;
    public EntryRequest(LoadingHost host) {
        super(host);
    }

    @Override
    public String getCharset() {
        return "entry.do";
    }


}
