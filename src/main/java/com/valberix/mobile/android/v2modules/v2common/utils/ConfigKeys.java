/*
 * Holds shared constants: preference keys and prefixes, tab indexes, request codes and intent
 * extra names. Every field is public static and not final, so an assignment anywhere would change
 * the value for every reader.
 */
package com.valberix.mobile.android.v2modules.v2common.utils;

public class ConfigKeys {

    public static String simpleVideoPathKey = "simple_video_path";
    public static String firstLaunchPrefix = "my_first_launch_";
    public static String recordVideoPathPrefix = "Record_videoPath_";
    public static String recordImagePathPrefix = "Record_imagePath_";

    /**
     * The tab indexes are plain ints in the range 0 to 6, and there is no constant for 5.
     */
    public static int tabNone = 0;
    public static int tabFirst = 1;
    public static int tabSecond = 2;
    public static int tabThird = 3;
    public static int tabFourth = 4;
    public static int tabSixth = 6;

    public static int requestCodeA = 121;
    public static int requestCodeB = 121;
    public static int requestCodeC = 122;
    public static int  requestCodeD = 104;
    public static int  requestCodeE = 131;
    public static int  requestCodeF = 131;

    public static String userIsWechatLoginKey = "user_is_wechat_login";
    public static String wechatLoginAccountKey = "is_wechat_login_account";
    public static String autoLoginKey = "login_autoLogin";
    public static String backToKey = "back_to";
    /**
     * PushRouter uses this extra to choose which home tab gets focus, passing 0 or 1.
     */
    public static String focusIndexKey = "focusIndex";

    public static String resumeAccessoryKey = "resume_accessory";
    public static String firstUpdateKey = "firstupdate";
    public static String castCoverKey = "cast_cover";
}
