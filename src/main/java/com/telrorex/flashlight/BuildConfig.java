package com.telrorex.flashlight;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
