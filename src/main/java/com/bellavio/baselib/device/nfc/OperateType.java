/*
 * Lists the kinds of card operation: read, write, clean or none.
 */
package com.bellavio.baselib.device.nfc;

public enum OperateType {
    read,//读数据
    write,//写数据
    none,
    clean
}
