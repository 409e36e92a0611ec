/*
 * Shows a QR code of a stored code on screen. onCreate reads the code from the GwkeyPref
 * preferences under gwNumber and decrypts it with SkuUtils, and onCreateView draws it once through
 * setQrcodeImage, createQrBitmap and matrixToBitmap. The main path encodes the decrypted value
 * itself, while showShareQrcode puts a registration link into the same view instead. QR bitmaps
 * here are requested at twice the dimen-resource size.
 */
package com.dratetix.yjg.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.DensityUtil;
import com.dratetix.yjg.widget.ImageViewPlus;
import com.bellavio.library.fragment.SkuStoreFragmentRoot;
import com.bellavio.library.util.PreferenceUtils;
import com.bellavio.library.util.SkuUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SkuQrcodeFragmentXiaoEr extends SkuStoreFragmentRoot {

    public static final String FRAGMENT_INDEX = "fragment_index";
    private String mGw;
    private int mCurIndex;
    private ImageView mQrcode;
    private final int fragment_presenter = 0;
    private final int fragment_wait = 1;
    private ImageViewPlus my_logo;
    public static SkuQrcodeFragmentXiaoEr newInstance(int curIndex){
        Bundle bundle = new Bundle();
        bundle.putInt(FRAGMENT_INDEX, curIndex);
        SkuQrcodeFragmentXiaoEr fragment = new SkuQrcodeFragmentXiaoEr();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the decrypted value is empty, setQrcodeImage draws nothing and the QR view stays
        // blank.
        mGw = SkuUtils.decryptStr(PreferenceUtils.getPrefString(getActivity(), "GwkeyPref", "gwNumber", ""));

        Bundle arg = getArguments();
        if(null != arg){
            mCurIndex = arg.getInt(FRAGMENT_INDEX);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sku_qrcode_xiaoer, null);
        mQrcode = (ImageView)rootView.findViewById(R.id.account_rl_user_iv_qrcode);
        my_logo = (ImageViewPlus) rootView.findViewById(R.id.my_logo);
        // Drawn once when the view is created, from the value read in onCreate.
        setQrcodeImage();
        return rootView;
    }

    private void setQrcodeImage() {
        if(!TextUtils.isEmpty(mGw)){
            // The decrypted code itself is encoded rather than a link, so a scanner reads the code
            // text directly.
            Bitmap qrcodeBitmap = createQrBitmap(mGw);
            mQrcode.setImageBitmap(qrcodeBitmap);
        }
    }

    private void showShareQrcode() {
        if(!TextUtils.isEmpty(mGw)){
            String wechatUrl = "";
            try {
                // Same link format as in SkuQrcodeFragment: the plain code in gw, and the
                // encrypted, URL-encoded code in gwpara.
                wechatUrl = "http://pay.example/#/userRegister?vs=1&gw="+mGw+"&gwpara=original,gwmt,3,gwr,"+ URLEncoder.encode(SkuUtils.encryptStr(mGw),"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Bitmap qrcodeBitmap = createQrBitmap(wechatUrl);
            // Writes to the same mQrcode as setQrcodeImage, so whichever method runs last decides
            // what is shown.
            mQrcode.setImageBitmap(qrcodeBitmap);
        }
    }

    private Bitmap createQrBitmap(String content){

        Log.d("QR","QR"+content);
        Bitmap bitmap = null;

        try {
            QRCodeWriter writer = new QRCodeWriter();
            // Double the dimen size, so a 200px resource requests a 400x400 matrix; QRCodeWriter
            // may return a larger one if the code needs more room.
            int qrSize = 2 * getResources().getDimensionPixelSize(R.dimen.dialog_select_listview_height);
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize);
            bitmap = matrixToBitmap(bitMatrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Converts a {@link BitMatrix} to a Bitmap
     *
     * @param matrix
     * @return Bitmap
     */
    private Bitmap matrixToBitmap(BitMatrix matrix){

        // Same row-major conversion as in SkuQrcodeFragment: module (i, j) goes to index i + j*w,
        // read back with stride w.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] rawData = new int[w*h];

        for(int i=0; i<w; i++){
            for(int j=0; j<h; j++){
                int color = Color.WHITE;
                if(matrix.get(i,j)){
                    color = Color.BLACK;
                }
                rawData[i + (j * w)] = color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

}
