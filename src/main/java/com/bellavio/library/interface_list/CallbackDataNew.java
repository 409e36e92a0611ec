package com.bellavio.library.interface_list;

/**
 * A view's channel to its host: the tag says what happened, the data goes with it, and the host may
 * answer.
 */
public interface CallbackDataNew {
    Object callbackData_new(String tag, Object... data);
}
