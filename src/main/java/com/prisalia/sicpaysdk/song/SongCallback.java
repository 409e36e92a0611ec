/*
 * Callback that receives one JSON result through onResult.
 */
package com.prisalia.sicpaysdk.song;

import org.json.JSONObject;

public interface SongCallback {
    void onResult(JSONObject result);
}
