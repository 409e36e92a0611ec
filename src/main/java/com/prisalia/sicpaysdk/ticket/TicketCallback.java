/*
 * Receives success, an int failure state, or an address with JSON.
 */
package com.prisalia.sicpaysdk.ticket;

import org.json.JSONObject;

public interface TicketCallback {
    void onSuccess();
    void onFailure(int state);
    void onResult(String address, JSONObject json);
}
