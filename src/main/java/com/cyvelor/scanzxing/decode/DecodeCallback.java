package com.cyvelor.scanzxing.decode;

import com.google.zxing.Result;

/**
 * What a {@link QrDecodeTask} found in its picture.
 */
public interface DecodeCallback {
    void onDecodeSuccess(Result rawResult);

    void onDecodeFailure();
}
