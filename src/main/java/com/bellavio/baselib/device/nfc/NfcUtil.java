/*
 * Reads and writes MIFARE Classic cards block by block. process connects, skips sector 0,
 * authenticates each later sector and reads or writes its first three blocks. readData, writeData
 * and cleanNfcData wrap process, and processIntent hands discovered tags to the registered
 * listener. Results come back in a ResultBean with code "1" for success and "0" otherwise.
 */
package com.bellavio.baselib.device.nfc;

import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.util.Log;

import com.bellavio.baselib.common.ResultBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NfcUtil {
    private NFCListener mlistener;
    private static String tag = "NFCUtil";

    /**
     * Tries the default, MAD and NFC Forum keys as Key A, then the same three as Key B, stopping
     * at the first that authenticates; an IOException makes it return false.
     */
    private boolean authNfcSection(MifareClassic mfc, int secNo) {
        boolean authenticated=false;
        try {
            authenticated = mfc.authenticateSectorWithKeyA(secNo,MifareClassic.KEY_DEFAULT);// A密钥对权限进行认证
            if(!authenticated)
            {
                authenticated=mfc.authenticateSectorWithKeyA(secNo,MifareClassic.KEY_MIFARE_APPLICATION_DIRECTORY);
            }
            if(!authenticated)
            {
                authenticated=mfc.authenticateSectorWithKeyA(secNo, MifareClassic.KEY_NFC_FORUM);
            }
            if(!authenticated)
            {
                authenticated=mfc.authenticateSectorWithKeyB(secNo,MifareClassic.KEY_DEFAULT);// B密钥对权限进行认证
            }
            if(!authenticated)
            {
                authenticated=mfc.authenticateSectorWithKeyB(secNo,MifareClassic.KEY_MIFARE_APPLICATION_DIRECTORY);
            }
            if(!authenticated)
            {
                authenticated=mfc.authenticateSectorWithKeyB(secNo, MifareClassic.KEY_NFC_FORUM);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return authenticated;
    }

    /**
     * The code stays "0" unless the run reaches the end without an exception. When writing, Data
     * is consumed from the front, one entry per written block.
     */
    private ResultBean process(Tag tag, List<byte[]> Data,boolean isRead,boolean isClean) {
        ResultBean resultBean=new ResultBean();
        resultBean.setResultCode("0");
        resultBean.setLogicMessage("Write NFC error, please back and try again");
        if ((!isRead)&&(Data == null || Data.size() <1)) {
            resultBean.setResultCode("0");
            resultBean.setLogicMessage("No Data Write");
            return resultBean;
        }
        List<byte[]> readList= new ArrayList<>();
        byte[] data;

        MifareClassic mfc = MifareClassic.get(tag);
        try {
            boolean authen = false;// 作为验证是否成功的标记
            String s = "";
            boolean isend=false;
            //Enable I/O operations to the tag from this TagTechnology object.
            mfc.connect();
            int count = mfc.getSectorCount();//获得扇区的数量
            // Sector 0 is skipped and each later sector gives three blocks, so a 16-sector card
            // holds 45 blocks: three header blocks from getQueue plus 42 data blocks, i.e. 672
            // bytes.
            if((!isRead)&&Data.size()>(count-1)*3)
            {
                resultBean.setResultCode("0");
                resultBean.setLogicMessage("NFC Card not enought Memory !");
                mfc.close();
                return resultBean;
            }
            for (int j = 0; j < count; j++) {
                if(j < 1)
                    continue;
                if(isend)
                    break;
                authen = authNfcSection(mfc,j);//逐个的认证sector
                //开始认证
                if (authen) {
                    s = s + "Sector " + j + ":" + "验证成功" + "\n";
                    // 读取sector中的block
                    int bCount = mfc.getBlockCountInSector(j);
                    int bIndex = mfc.sectorToBlock(j);
                    for (int i = 0; i < bCount; i++) {
                        if(!mfc.isConnected())
                            continue;
                        // Using only the first three blocks leaves the fourth block of a
                        // four-block sector, the sector trailer, untouched.
                        if (i < 3) {
                            if(isRead)
                            {
                                data = mfc.readBlock(bIndex);
                                readList.add(data);
                            }
                            else
                            {
                                if(Data.size()>0)
                                {
                                    data=Data.get(0);
                                    mfc.writeBlock(bIndex, data);
                                    Data.remove(0);
                                }
                                else
                                {
                                    // When Data runs out, the rest of that sector's data blocks
                                    // get 16 spaces, or the next sector's three blocks if the data
                                    // ended at a sector boundary; isend then stops the loop, so
                                    // later sectors keep old content.
                                    isend=true;
                                    mfc.writeBlock(bIndex, "                ".getBytes());
                                }
                            }
                        }
                        bIndex++;
                    }
                } else {
                    // A sector that fails authentication is skipped: when writing, its blocks
                    // remain in Data and produce the message below; when reading, its blocks are
                    // missing from the list.
                    s = s + "Sector " + j + ":" + "验证失败" + "\n";
                }
            }
            // 使用完成之后，需要执行close()方法，释放资源
            mfc.close();
            if((!isRead)&&Data.size()>0)
            {
                resultBean.setResultCode("0");
                resultBean.setLogicMessage("NFC card some block be Destroyed ");
                return resultBean;
            }
            resultBean.setResultData(readList);
        } catch (Exception e) {
            e.printStackTrace();
            // A tag that is not MIFARE Classic, or a block that is not 16 bytes, also lands here.
            try {
                mfc.close();
            } catch (Exception ignored) {
            }
            Log.e("write block error", e.getMessage());
            resultBean.setResultCode("0");
            resultBean.setResultDesc("write block error: " + e.getMessage());
            return resultBean;
        }
        resultBean.setResultCode("1");
        return resultBean;
    }

    /**
     * Returns the blocks sector by sector from sector 1, three per sector, in the order getQueue
     * wrote them, including blocks beyond the stored data.
     */
    public List<byte[]> readData(Tag tag){
        ResultBean resultBean=process(tag,null,true,false);
        return (List<byte[]>) resultBean.getResultData();
    }

    public ResultBean writeData(Tag tag,List<byte[]> list) {
        ResultBean result=process(tag,list,false,false);
        return result;
    }

    /**
     * Passes exactly the capacity limit of blank blocks, (sectors − 1) × 3, so every usable block
     * of an authenticated sector is overwritten with spaces.
     */
    public boolean cleanNfcData(Tag tag)
    {
        MifareClassic mfc = MifareClassic.get(tag);
        int count = mfc.getSectorCount()-1;//获得扇区的数量
        List<byte[]> data=new ArrayList<>();
        for (int j = 0; j < count*3; j++) {
            data.add("                ".getBytes());
        }
        ResultBean bean=process(tag,data,false,true);
        return bean.getResultCode().equals("1");
    }

    /**
     * Only a TECH_DISCOVERED intent with a listener set is forwarded; anything else is ignored.
     */
    public void processIntent(Intent intent) {
        if (intent.getAction().equals(
                "android.nfc.action.TECH_DISCOVERED")&&mlistener!=null) {
            Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
            mlistener.onTagFound(tag);
        }
    }

    public void setNfcListener(NFCListener mlistener)
    {
        this.mlistener=mlistener;
    }
    public interface NFCListener
    {
        void onTagFound(Tag tag);
    }
}
