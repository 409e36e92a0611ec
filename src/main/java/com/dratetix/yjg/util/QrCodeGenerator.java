/*
 * Renders a QR code into an ImageView. showQrCode joins four fixed fields with a DES-encrypted
 * form of the two constructor strings. It encodes that text with ZXing at the given size, turns
 * the bit matrix into a black-on-white bitmap and sets it on the view.
 */
package com.dratetix.yjg.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.bellavio.library.util.LogManager;
import com.bellavio.library.util.password.DesUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeGenerator {
    private int width,height;
    private String firstPart,secondPart;
    private ImageView imageView;

    public QrCodeGenerator(ImageView imageView,int width,int height, String firstPart, String secondPart){
        this.firstPart = firstPart;
        this.secondPart = secondPart;
        this.imageView = imageView;
        this.height = height;
        this.width = width;
    }

    public void showQrCode(){
        String sop="original";
        String id="gwsk";
        String company_id="3";
        String type="code";
        // Produces "original,gwsk,3,code,X", where X is the encryption of firstPart + "," +
        // secondPart.
        StringBuilder sb=new StringBuilder();
        sb.append(sop).append(",").append(id).append(",")
                .append(company_id).append(",")
                .append(type).append(",")
                .append(encryptText(firstPart+","+secondPart));
        Bitmap bitmap = encodeToBitmap(sb.toString());
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Returns null when ZXing cannot encode the content, and the ImageView is then given null.
     */
    private Bitmap encodeToBitmap(String content) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter codeWrite = new QRCodeWriter();
            BitMatrix bitMatrix = codeWrite.encode(content, BarcodeFormat.QR_CODE,width,height);
            bitmap = matrixToBitmap(bitMatrix);
        }
        catch (WriterException e){
            e.printStackTrace();
        }
        return bitmap;
    }

    private Bitmap matrixToBitmap(BitMatrix bitMatrix) {
        int w = bitMatrix.getWidth();
        int h = bitMatrix.getHeight();
        int[] rawData = new int[w*h];

        // i walks columns and j walks rows, and pixels are stored row by row. For w = 200, the
        // module at column 3, row 2 goes to index 2 * 200 + 3 = 403.
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++){
                int color = Color.WHITE;
                if(bitMatrix.get(i,j))
                    color = Color.BLACK;

                rawData[j*w+i]=color;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        bitmap.setPixels(rawData, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * On any encryption failure the error is logged and an empty string is returned, so the QR
     * content then ends with a bare comma.
     */
    public String encryptText(String str){
        String reg="";
        try {
            reg = DesUtil.encryptDES(str, "20140506");
        } catch (Exception e) {
            LogManager.printAndWriteErrorLog(getClass().getName().toString(),
                    getClass().getName().toString()+"-encryptDes-String-" + str + e.toString());
            e.printStackTrace();
        }
        return reg;
    }
}
