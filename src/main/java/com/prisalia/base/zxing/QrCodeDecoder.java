/*
 * Decodes a QR code from a Bitmap with ZXing. The pixels become luminance through
 * BitmapLuminanceSource, are binarised by HybridBinarizer and are read by QRCodeReader with a
 * UTF-8 character set hint. It returns null for a null bitmap, when no code is found, or when the
 * code fails its checksum or format checks, so callers must test the result.
 */
package com.prisalia.base.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Hashtable;

/**
 * 描述：qr_code_scanner
 * <p/>
 */
public class QrCodeDecoder {
    public static Result decodeBitmap(Bitmap mBitmap) {

        if (mBitmap == null) {
            return null;
        }

        Hashtable hints = new Hashtable();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        com.google.zxing.LuminanceSource source = new BitmapLuminanceSource(mBitmap);


        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        try {
            result = reader.decode(binaryBitmap, hints);

        } catch (NotFoundException e) {
            e.printStackTrace();

        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        return result;
    }
}
