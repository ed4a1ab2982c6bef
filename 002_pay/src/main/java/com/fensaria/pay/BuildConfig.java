package com.fensaria.pay;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
