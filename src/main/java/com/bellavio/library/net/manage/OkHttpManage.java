/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.bellavio.library.net.manage;

public class OkHttpManage {
}
