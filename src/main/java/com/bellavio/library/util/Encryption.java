/*
 * Derives a numeric PIN from a SKU id, a search date and a user id. It hashes their concatenation
 * with MD5, folds the hex digest down to two bytes, and turns each byte into three digits.
 */
package com.bellavio.library.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class Encryption {


    public String Key = "YOUR_PIN_KEY"; //密钥key

    //    密钥杂凑算法
    public String getPin(String skuID, String skuSearchDate,String uid, Context context){
        // When uid is null, the Key field takes its place in the hashed text.
        String md5 = MD5(skuID + skuSearchDate+ (uid==null ? Key : uid));
        byte[] by_a = null;
        try {
            by_a = md5.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //多次for循环进行摘取，压缩
        while(by_a.length > 3){
            // Each pass XORs byte i with its mirror len-1-i, keeps a lone middle byte, and halves
            // the length rounding up. A 32-char MD5 hex string goes 32, 16, 8, 4, 2, so two bytes
            // remain.
            int len = by_a.length;
            byte[] by_b;
            by_b = new byte[len%2+len/2];
            for(int i =0;i < len%2+len/2 ;++i ){
                if(i == (len-1-i) || i >(len-1-i))
                    by_b[i] = by_a[i];
                else
                    by_b[i] = (byte)(by_a[i] ^ by_a[len-1-i]); //简单计算挑选，可自行扩展高级部分

            }
            by_a =by_b;
        }
        String PIN ="";
        for(int i = 0;i<by_a.length;i++){
            long by = by_a[i] & 0x0ff;
            String st="";
            // Each byte b becomes b cubed times 19 mod 999, left-padded to three digits. For
            // example, b = 2 gives 152 and b = 0 gives 000, so two bytes yield six digits.
            st = String.valueOf(by*by*by*19%999)  ;//简单取摸混淆扰乱，可自行扩展高级部分

            while(true){
                if(st.length()>=3){
                    break;
                }
                st="0"+st;

            }
            PIN = PIN+st ;

        }
        return PIN;
    }


    //    MD5算法
    public static String MD5(String s) {
        // Returns 32 uppercase hex chars, or null if hashing throws. The input bytes use the
        // platform default charset.
        char hexDigits[]={'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        try {
            byte[] btInput = s.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j*2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The >>> and & 0xf drop the sign extension of the promoted byte, taking the high
                // nibble and then the low nibble.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
