package com.ixmetia.patientapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixmetia.patientapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "1.1.1";
  // Fields from build type: release
  public static final String API_URL = System.getProperty("patientapp.api_url", "https://api.patients.example/");
  public static final long DATA_UPDATING_FREQUENCY_MILLIS = 3600000;
  public static final String OAUTH_CLIENT_ID = "YOUR_OAUTH_CLIENT_ID.apps.googleusercontent.com";
  public static final String CERT_PATH = "";
  public static final Integer REALM_DB_VERSION = 2;
}
