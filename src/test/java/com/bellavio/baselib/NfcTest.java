package com.bellavio.baselib;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.nfc.INfcTag;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.os.Bundle;

import com.bellavio.baselib.common.ResultBean;
import com.bellavio.baselib.device.nfc.NfcDataUtil;
import com.bellavio.baselib.device.nfc.NfcUtil;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Data written to a MIFARE Classic 1K card reads back the same, its MD5 checked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NfcTest {

    /** The card: 64 blocks of 16 bytes behind the platform's tag service. */
    private final byte[][] blocks = new byte[64][16];

    @Test
    public void cardNumberWrittenInBcdReadsBack() {
        Tag tag = mifareClassic1k();
        NfcUtil nfc = new NfcUtil();
        NfcDataUtil codec = new NfcDataUtil();

        ResultBean written = nfc.writeData(tag, codec.getQueue("62220212345678901234", true));
        assertEquals("1", written.getResultCode());
        assertEquals("00000000000000" + "20", new String(blocks[6]).substring(0, 16));

        List<byte[]> read = nfc.readData(tag);
        assertEquals("62220212345678901234", codec.getNFCDecodeString(read, true));

        blocks[8][0] ^= 0x11;  // a damaged data block fails the MD5 check
        assertEquals("", codec.getNFCDecodeString(nfc.readData(tag), true));
    }

    private Tag mifareClassic1k() {
        Bundle nfcA = new Bundle();
        nfcA.putShort("sak", (short) 0x08);
        nfcA.putByteArray("atqa", new byte[]{0x04, 0x00});
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "transceive":
                            return transceive((byte[]) args[1]);
                        case "isTagUpToDate":
                        case "isPresent":
                            return true;
                        case "getMaxTransceiveLength":
                            return 253;
                        default:
                            return method.getReturnType() == int.class ? 0 : null;
                    }
                });
        Tag tag = new Tag(new byte[]{1, 2, 3, 4}, new int[]{1, 8}, new Bundle[]{nfcA, new Bundle()}, 7, 0L, service);
        // Robolectric's connect() only marks the technology object connected; the tag is told here
        tag.setConnectedTechnology(8);
        return tag;
    }

    private TransceiveResult transceive(byte[] cmd) {
        int block = cmd[1] & 0xff;
        switch (cmd[0] & 0xff) {
            case 0x30:
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, blocks[block].clone());
            case 0xA0:
                blocks[block] = Arrays.copyOfRange(cmd, 2, 18);
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
            default:
                return new TransceiveResult(TransceiveResult.RESULT_SUCCESS, new byte[0]);
        }
    }
}
