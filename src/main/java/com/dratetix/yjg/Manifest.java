/*
 * Holds the app's custom JPush message permission name as a string constant.
 */
package com.dratetix.yjg;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.dratetix.yjg.permission.JPUSH_MESSAGE";
  }
}
