package com.dratetix.yjg.net.exception;

/** An answer whose result code tells of a failure: the code and the server's description. */
public class ResultException extends RuntimeException {

    private final int errCode;

    public ResultException(int errCode, String msg) {
        super(msg == null ? "" : msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
