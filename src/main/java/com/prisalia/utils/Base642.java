/*
 * Encodes bytes to standard Base64 text and decodes it back, using the A–Z, a–z, 0–9, + and /
 * alphabet with '=' padding. Both directions work from two lookup tables filled once in the static
 * block. Encoding handles whole three-byte groups, then a one- or two-byte tail with padding.
 * Decoding strips whitespace, rejects malformed input by returning null, and trims the output when
 * the last quad is padded.
 */
package com.prisalia.utils;

public final class Base642 {

    private static final boolean FLAG=false;

    private static final int TRIPLE_BITS=24;

    private static final int BYTE_BITS=8;

    private static final int SIX_BIT_LIMIT=64;

    private static final int ASCII_LIMIT=128;

    private static final int SHIFT_16=16;

    private static final int SHIFT_4=4;

    private static final int NEGATIVE_BYTE_MASK=~0x7F;

    private static final char PAD_CHAR='=';

    /**
     * Indexed by character code below 128; -1 marks characters outside the alphabet, including
     * '='.
     */
    private static final byte[] DECODE_TABLE=new byte[ASCII_LIMIT];

    private static final char[] ENCODE_TABLE=new char[SIX_BIT_LIMIT];
    static {
        int i, j;
        for (i=0; i<ASCII_LIMIT; ++i) {
            DECODE_TABLE[i]=-1;
        }
        // Fills values 0–25 for A–Z, 26–51 for a–z and 52–61 for 0–9, then 62 and 63; the encode
        // table below is the exact inverse.
        for (i='Z'; i>='A'; i--) {
            DECODE_TABLE[i]=(byte)(i-'A');
        }
        for (i='z'; i>='a'; i--) {
            DECODE_TABLE[i]=(byte)(i-'a'+26);
        }
        for (i='9'; i>='0'; i--) {
            DECODE_TABLE[i]=(byte)(i-'0'+52);
        }
        DECODE_TABLE['+']=62;
        DECODE_TABLE['/']=63;

        for (i=0; i<=25; i++) {
            ENCODE_TABLE[i]=(char)('A'+i);
        }
        for (i=26, j=0; i<=51; i++, j++) {
            ENCODE_TABLE[i]=(char)('a'+j);
        }
        for (i=52, j=0; i<=61; i++, j++) {
            ENCODE_TABLE[i]=(char)('0'+j);
        }
        ENCODE_TABLE[62]='+';
        ENCODE_TABLE[63]='/';
    }

    /**
     * Compacts the non-whitespace characters to the front of the same array and returns their
     * count; entries past that count are left as they were.
     */
    private static int stripWhitespace(char[] data) {
        int newSize=0;
        if (data!=null) {
            for (char ch : data) {
                if (!isWhitespace(ch)) {
                    data[newSize++]=ch;
                }
            }
        }
        return newSize;
    }

    public static String encode(byte[] raw) {
        String encodedData=null;
        if (raw==null) {
            return encodedData;
        }
        // fullChars counts whole three-byte groups, and partialBits is 8 or 16 for a one- or
        // two-byte tail: 5 bytes give 40 bits, so one group and 16 leftover bits, two quads and 8
        // characters.
        int bits=(raw.length*BYTE_BITS);
        if (bits==0) {
            encodedData="";
            return encodedData;
        }
        int fullChars=(bits/TRIPLE_BITS);
        int partialBits=(bits%TRIPLE_BITS);
        int totalChars=fullChars;
        if (partialBits!=0) {
            totalChars++;
        }
        char[] encoded=new char[totalChars*4];
        int encodedIndex=0;
        int dataIndex=0;
        for (int i=0; i<fullChars; i++) {
            byte b1=raw[dataIndex++];
            byte b2=raw[dataIndex++];
            byte b3=raw[dataIndex++];
            byte tmp1=(byte)(b2&0x0F);
            byte tmp2=(byte)(b1&0x3);
            // Shifting a negative byte copies its sign bit, and the XOR clears those copies so the
            // index stays within 0–63: for 0xFF, -1>>2 is -1, and XOR 0xC0 yields 63, which is
            // '/'.
            byte b1Val=((b1&NEGATIVE_BYTE_MASK)==0)?(byte)(b1>>2):(byte)((b1>>2)^0xC0);
            byte b2Val=((b2&NEGATIVE_BYTE_MASK)==0)?(byte)(b2>>4):(byte)((b2>>4)^0xF0);
            byte b3Val=((b3&NEGATIVE_BYTE_MASK)==0)?(byte)(b3>>6):(byte)((b3>>6)^0xFC);
            encoded[encodedIndex++]=ENCODE_TABLE[b1Val];
            encoded[encodedIndex++]=ENCODE_TABLE[b2Val|(tmp2<<4)];
            encoded[encodedIndex++]=ENCODE_TABLE[b3Val|(tmp1<<2)];
            encoded[encodedIndex++]=ENCODE_TABLE[b3&0x3F];
        }
        // One leftover byte: 'M' (77) gives 77>>2 = 19, which is 'T', and (77&3)<<4 = 16, which is
        // 'Q', so the output is "TQ==".
        if (partialBits==BYTE_BITS) {
            byte b1=raw[dataIndex];
            byte tmp1=(byte)(b1&0x3);
            byte b1Val=((b1&NEGATIVE_BYTE_MASK)==0)?(byte)(b1>>2):(byte)((b1>>2)^0xC0);
            encoded[encodedIndex++]=ENCODE_TABLE[b1Val];
            encoded[encodedIndex++]=ENCODE_TABLE[tmp1<<4];
            encoded[encodedIndex++]=PAD_CHAR;
            encoded[encodedIndex++]=PAD_CHAR;
        } else if (partialBits==SHIFT_16) {
            byte b1=raw[dataIndex];
            byte b2=raw[dataIndex+1];
            byte tmp2=(byte)(b2&0x0F);
            byte tmp1=(byte)(b1&0x3);
            byte b1Val=((b1&NEGATIVE_BYTE_MASK)==0)?(byte)(b1>>2):(byte)((b1>>2)^0xC0);
            byte b2Val=((b2&NEGATIVE_BYTE_MASK)==0)?(byte)(b2>>4):(byte)((b2>>4)^0xF0);
            encoded[encodedIndex++]=ENCODE_TABLE[b1Val];
            encoded[encodedIndex++]=ENCODE_TABLE[b2Val|(tmp1<<4)];
            encoded[encodedIndex++]=ENCODE_TABLE[tmp2<<2];
            encoded[encodedIndex++]=PAD_CHAR;
        }
        encodedData=new String(encoded);
        return encodedData;
    }

    private static boolean isWhitespace(char ch) {
        return ch==' '||ch=='\r'||ch=='\n'||ch=='\t';
    }

    /**
     * Returns null for null input, for a length after whitespace removal that is not a multiple of
     * four, or for any invalid or misplaced character; blank input gives an empty array.
     */
    public static byte[] decode(String encoded) {
        byte[] decoded=null;
        if (encoded==null) {
            return decoded;
        }
        char[] base64Data=encoded.toCharArray();
        int len=stripWhitespace(base64Data);
        if (len%4!=0) {
            return decoded;
        }
        int numberQuadruple=(len/4);
        if (numberQuadruple==0) {
            decoded=new byte[0];
            return decoded;
        }
        byte[] decodedData;
        byte b1=0, b2=0, b3=0, b4=0;
        int encodedIndex=0;
        int decodedIndex=0;
        int dataIndex=0;
        // Sized for three bytes per quad, and shortened below if the last quad carries padding.
        decodedData=new byte[(numberQuadruple)*3];
        // Every quad but the last is handled here, where '=' counts as invalid, so padding is
        // accepted only at the very end.
        for (; dataIndex<numberQuadruple-1; dataIndex++) {
            char ch0=base64Data[encodedIndex++];
            char ch1=base64Data[encodedIndex++];
            char ch2=base64Data[encodedIndex++];
            char ch3=base64Data[encodedIndex++];
            if (!isBase64Char(ch0)||!isBase64Char(ch1)||!isBase64Char(ch2)||!isBase64Char(ch3)) {
                return decoded;
            }
            b1=DECODE_TABLE[ch0];
            b2=DECODE_TABLE[ch1];
            b3=DECODE_TABLE[ch2];
            b4=DECODE_TABLE[ch3];
            decodedData[decodedIndex++]=(byte)((b1<<2)|(b2>>4)) ;
            decodedData[decodedIndex++]=(byte)(((b2&0xF)<<4)|((b3>>2)&0xF));
            decodedData[decodedIndex++]=(byte)((b3<<6)|b4);
        }
        // The first two characters of the last quad must always be real alphabet characters.
        char ch0=base64Data[encodedIndex++];
        char ch1=base64Data[encodedIndex++];
        if (!isBase64Char(ch0)||!isBase64Char(ch1)) {
            return decoded;
        } else {
            b1=DECODE_TABLE[ch0];
            b2=DECODE_TABLE[ch1];
        }
        char ch2=base64Data[encodedIndex++];
        char ch3=base64Data[encodedIndex++];
        if (!isBase64Char(ch2)||!isBase64Char(ch3)) {
            if (!isPadding(ch2)||!isPadding(ch3)) {
                // One '=' means two bytes; the third character's low two bits would spill into a
                // missing byte, so they must be zero.
                if (isBase64Char(ch2)&&isPadding(ch3)) {
                    b3=DECODE_TABLE[ch2];
                    if ((b3&0x3)!=0) {
                        return decoded;
                    } else {
                        byte[] out=new byte[(3*dataIndex+2)];
                        System.arraycopy(decodedData, 0, out, 0, 3*dataIndex);
                        decodedData=out;
                    }
                    decodedData[decodedIndex++]=(byte)(b1<<2|b2>>4);
                    decodedData[decodedIndex]=(byte)((b2&0xF)<<4|((b3>>2)&0xF));
                } else {
                    return decoded;
                }
            } else { // last two are padding
                // Two '=' mean one byte: "TQ==" decodes to 19<<2 | 16>>4 = 77, while "TR==" is
                // refused because 17&0xF is not zero.
                if ((b2&0xF)!=0) {
                    return decoded;
                } else {
                    byte[] out=new byte[(3*dataIndex+1)];
                    System.arraycopy(decodedData, 0, out, 0, 3*dataIndex);
                    decodedData=out;
                }
                decodedData[decodedIndex]=(byte)(b1<<2|b2>>4);
            }
        } else { // No PAD e.g 3cQl
            b3=DECODE_TABLE[ch2];
            b4=DECODE_TABLE[ch3];
            decodedData[decodedIndex++]=(byte)((b1<<2)|(b2>>4)) ;
            decodedData[decodedIndex++]=(byte)(((b2&0xF)<<4)|((b3>>2)&0xF));
            decodedData[decodedIndex]=(byte)((b3<<6)|b4);
        }
        decoded=decodedData;
        return decoded;
    }

    private static boolean isPadding(char octect) {
        return octect==PAD_CHAR;
    }

    /**
     * The c<128 test keeps non-ASCII characters from indexing past the decode table.
     */
    private static boolean isBase64Char(char c) {
        return c<ASCII_LIMIT&&(DECODE_TABLE[c]!=-1);
    }
}
