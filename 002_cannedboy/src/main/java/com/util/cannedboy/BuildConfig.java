package com.util.cannedboy;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
