package com.miribex.adlib;

/**
 * Helper class for retrieving resources included in the library.
 */
public final class R {
  private R() {}

  public static final class layout {
    public static int native_ad_layout_admob = 2131493170;
    public static int native_ad_layout_admob_coverview = 2131493174;
    public static int native_cutsome_view_s = 2131493176;

    private layout() {}
  }

  public static final class id {
    public static int ad_app_icon = 2131296352;
    public static int ad_body = 2131296355;
    public static int ad_call_to_action = 2131296356;
    public static int ad_headline = 2131296362;
    public static int ad_media = 2131296364;
    public static int ad_options_view = 2131296365;
    public static int advertiser_textView = 2131296417;
    public static int body_text_view = 2131296538;
    public static int cta_button = 2131296826;
    public static int icon_image_view = 2131297151;
    public static int ly_adtopbar = 2131297492;
    public static int media_view_container = 2131297628;
    public static int textView = 2131298137;
    public static int title_text_view = 2131298174;

    private id() {}
  }
}
