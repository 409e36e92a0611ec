package com.dratetix.yjg.data.bean;

/**
 * The user the shop service's login answers with: the library's login bean, under the name the
 * app's login code uses.
 */
public class LoginInfo extends com.bellavio.library.bean.LoginInfo {
}
