/*
 * Holds the JPUSH_MESSAGE permission string inside a nested JpushPermission class.
 */
package com.dratetix.yjg;

public final class PermissionConstants {

  public static final class JpushPermission {
    public static final String JPUSH_MESSAGE_PERMISSION = "com.dratetix.yjg.permission.JPUSH_MESSAGE";
  }
}
