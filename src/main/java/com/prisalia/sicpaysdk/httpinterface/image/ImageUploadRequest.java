/*
 * Uploads one image for the current merchant. The constructor takes a picture type and a file.
 * getParamValues sends the merchant number and the picture type, and getFiles attaches the file
 * under the "imageFile" key. The endpoint path and the "01"/"100009" codes are fixed.
 */
package com.prisalia.sicpaysdk.httpinterface.image;

import android.content.ContentValues;

import com.prisalia.base.LoadingHost;
import com.prisalia.utils.SdkRuntimeInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public abstract class ImageUploadRequest extends ImageBaseRequest {

    public static final String VALUE_ONE = "1";
    public static final String VALUE_ZERO = "0";
    public static final String PIC_TYPE_A = "01";
    public static final String PIC_TYPE_B = "02";
    public static final String PIC_TYPE_C = "03";
    public static final String PIC_TYPE_D = "04";
    protected File imageFile;
    protected String picType;


    public ImageUploadRequest(LoadingHost host,String picType, File file){
        super(host, "01", "100009");
        imageFile = file;
        this.picType = picType;
    }

    @Override
    public String getCharset() {
        return "appMerchant/imageInfo";
    }

    @Override
    public ContentValues getParamValues() {
        ContentValues params = new ContentValues();
        params.put("merchantId", SdkRuntimeInfo.getCielMerchNo(host.getContext()));
        params.put("picType", picType);
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        Map<String, File> params = new HashMap<>();
        // The map holds exactly one entry; the file is stored as passed to the constructor.
        params.put("imageFile", imageFile);
        return params;
    }

}
