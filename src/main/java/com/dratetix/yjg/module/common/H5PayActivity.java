/*
 * Shows the payment screen layout and, when it is launched with a URI, logs that URI's parts.
 * These are its scheme, host, port, path, query string and salesOrderUID query parameter, each
 * written through Log.e under the class tag.
 */
package com.dratetix.yjg.module.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.dratetix.yjg.R;
import com.dratetix.yjg.ui.base.BaseNewActivity;
import com.dratetix.yjg.widget.CustomEmptyView;

public class H5PayActivity extends BaseNewActivity {

    private String tag = "H5PayActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5pay);

        Intent intent               = getIntent();
        Uri url                     = intent.getData();
        // Launches without a data URI skip all parsing.
        if (url != null){

            String string           = url.toString();
            Log.e(tag,"url: "+url);
            String scheme           = url.getScheme();
            Log.e(tag,"scheme: "+scheme);
            String host             = url.getHost();
            Log.e(tag,"host: "+host);
            // Uri.getPort returns -1 when the URI has no explicit port.
            int port                = url.getPort();
            Log.e(tag,"port: "+port);
            String path             = url.getPath();
            Log.e(tag,"path: "+path);
            String query            = url.getQuery();
            Log.e(tag,"query: "+query);
            // Uri.getQueryParameter returns null when the parameter is absent, and the log then
            // shows "null".
            String salesOrderUID    = url.getQueryParameter("salesOrderUID");
            Log.e(tag,"salesOrderUID: "+salesOrderUID);
        }

        CustomEmptyView h5_empty_view = (CustomEmptyView) findViewById(R.id.H5_empty_view);



    }
}
