package com.bellavio.library.bean.requestjsonbean;

import java.io.Serializable;

public class RongYunUserInfoGet implements Serializable {


}
