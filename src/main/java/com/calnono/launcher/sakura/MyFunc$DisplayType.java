package com.calnono.launcher.sakura;

/**
 * The buckets returned by MyFunc.getDisplay, ordered by increasing screen width.
 */
public enum MyFunc$DisplayType {  DISPLAY_QVGA, DISPLAY_WVGA, DISPLAY_720P, DISPLAY_WXGA }
