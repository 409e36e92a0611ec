package com.bellavio.baselib.common;

public class ResultBean {
}
