/*
 * Converts a string to and from a list of 16-byte card blocks. getQueue emits two blocks of
 * uppercase MD5 hex, one length block, then the data padded with '0' characters and encoded as BCD
 * or ISO-8859-1. getNFCDecodeString reverses this and rejects text whose MD5 differs, so both
 * calls need the same useBCDEncode flag.
 */
package com.bellavio.baselib.device.nfc;

import com.bellavio.baselib.util.Encrypt.BcdUtils;
import com.bellavio.baselib.util.Encrypt.HashEncryptUtils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

public class NfcDataUtil {

    /**
     * 将数据分割为每组16字节的队列：前两组为MD5，第三组为数据长度，其后为补零后的数据
     *
     * @param str               需要写入的数据
     * @param useBCDEncode      是否使用BCD编码
     * @return                  数据字节组
     */
    public LinkedList<byte[]> getQueue(String str, boolean useBCDEncode) {
        LinkedList<byte[]> qlist = new LinkedList<byte[]>();
        try {
            String md5 = HashEncryptUtils.encryptMD5ToString(str).toUpperCase();
            System.out.println("压缩前,md5:" + md5 + " , data : " + str);
            qlist.add(md5.substring(0, 16).toString().getBytes());
            qlist.add(md5.substring(16).toString().getBytes());
            byte[] encoded;
            if (useBCDEncode) {
                encoded = BcdUtils.encodeBCD(str);
            } else {
                encoded = str.getBytes("iso-8859-1");
            }
            // The length stored is the character count before padding, which lets the decoder cut
            // the padding off; under ISO-8859-1, "hello" gives length 5 and 11 pad characters.
            int length = str.length();
            if (encoded.length % 16 != 0) {
                str += createString("0", (useBCDEncode ? 2 : 1) * (16 - encoded.length % 16));
            }
            DecimalFormat df = new DecimalFormat("0000");
            // Twelve zeros then a four-digit count, e.g. "0000000000000005"; only lengths up to
            // 9999 keep this block at 16 bytes.
            qlist.add((createString("0", 12) + df.format(length)).getBytes());
            byte[] src;
            if (useBCDEncode) {
                src = BcdUtils.encodeBCD(str);
            } else {
                src = str.getBytes("iso-8859-1");
            }
            int nBufSize = src.length;
            byte[] buf = new byte[16];
            // A block is flushed after its 16th byte or at the last byte, so 32 padded bytes are
            // flushed at i = 15 and i = 31.
            for (int i = 0; i < src.length; i++) {
                buf[i % 16] = src[i];
                if (i > 0 && ((i + 1) % 16 == 0 || i == src.length - 1)) {
                    qlist.add(buf);
                    buf = new byte[16];
                    System.out.println("size:"+buf.length);
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return qlist;
    }
    /**
     *
     * @param content
     *            循环的内容
     * @param n
     *            循环的次数
     * @return 返回拼接好的字符串
     */
    private String createString(String content, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(content);
        }
        return sb.toString();
    }

    /**
     * 根据传入的字符队列，分析得到字符串。
     *
     * @param qlist             16个字符的队列
     * @param useBCDEncode      是否使用BCD编码
     * @return                  字符串
     */
    public String getNFCDecodeString(List<byte[]> qlist, boolean useBCDEncode) {
        if (qlist == null)
            return "";
        String result = "";
        // Any exception, such as fewer than three blocks or a non-numeric length, is swallowed,
        // and "" is returned if it happens before result is set.
        try {
            final StringBuilder sb = new StringBuilder();
            String md5 = new String(qlist.get(0)) + new String(qlist.get(1));
            int length = Integer.parseInt(new String(qlist.get(2)).toString());
            if (length < 1)
                return "";
            // The three header blocks are removed from the caller's own list, so the list passed
            // in is changed.
            qlist.remove(0);
            qlist.remove(0);
            qlist.remove(0);
            // Each block is copied at offset i × 16; a block shorter than 16 bytes leaves zero
            // bytes after it.
            byte[] data = new byte[qlist.size() * 16];
            for (int i = 0; i < qlist.size(); i++) {
                for (int j = 0; j < qlist.get(i).length; j++) {
                    data[i * 16 + j] = qlist.get(i)[j];
                }
            }
            String decoded;
            if (useBCDEncode) {
                decoded = BcdUtils.decodeBCD(data);
            } else {
                decoded = new String(data, "iso-8859-1");
            }
            // Keeping only the first length characters drops the padding and any extra trailing
            // blocks read from the card.
            result = sb.append(decoded).toString().substring(0, length);
            // md5 比对不一致时返回空字符串
            if (!md5.equals(HashEncryptUtils.encryptMD5ToString(result)
                    .toUpperCase())) {
                return "";
            }
            System.out.println("解压后,md5:" + HashEncryptUtils.encryptMD5ToString(result)
                    .toUpperCase() + " , data : " + result);
        } catch (Exception e) {
        }
        return result;
    }
}
