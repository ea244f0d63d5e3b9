/*
 * Holds the app's JPUSH_MESSAGE permission name as a string constant.
 */
package com.gn.app.custom;

public final class Manifest { 
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.gn.app.custom.permission.JPUSH_MESSAGE";
  }
}
