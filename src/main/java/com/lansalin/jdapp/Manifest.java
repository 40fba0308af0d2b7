/*
 * Keeps the app's permission names as string constants in a nested class.
 */
package com.lansalin.jdapp;

public final class Manifest {
  public static final class permission {
    /**
     * <p>推送消息自定义权限</p>
     */
    public static final String JPUSH_MESSAGE = "com.lansalin.jdapp.permission.JPUSH_MESSAGE";
  }
}
