package com.mellerix.musik.natal.lengkap;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
