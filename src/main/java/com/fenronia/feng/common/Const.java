/*
 * Holds app-wide static values: mutable session fields for the subject, user ID and phone,
 * distinct integer event codes, and string constants, most of which equal their own names.
 */
package com.fenronia.feng.common;

public class Const {

    /**
     * Non-final and starts at -1, so it is one value shared across the process until some class
     * reassigns it.
     */
    public static int subject_id = -1;

    public static long uid = -1;// 用户ID

    /**
     * Stays null until a caller assigns it.
     */
    public static String phone;

    /**
     * Message codes for MyEBEvent; each must stay distinct so receivers can tell events apart.
     */
    public final static int LOGIN = 102;

    public final static int EDITUSERINFO = 103;

    public final static int LOGOUT = 104;

    public final static int SUBJECTID = 105;

    public final static int SHARE = 106;

    public final static int BUYSUCCESS = 107;

    public final static String WEIPAY = "WEIPAY";

    /**
     * Non-final, unlike the event codes, so its starting value of 2 can change at run time.
     */
    public static int SUB_MODE = 2;

    public static String KENID = "KENID";

    public static String ANSWER_SCORE_id = "ANSWER_SCORE_id";

    public static String MD5Key = "YOUR_MD5_KEY";//MD5秘钥

    public static String KENNAME = "KENNAME";

    public final static String ISUPDATE = "ISUPDATE";

    public static String COURSEID = "COURSEID";

    public static String CHAPTERTYPE = "CHAPTERTYPE";// 章节类型

    /**
     * Never initialized here, so it reads 0 until assigned.
     */
    public static int CHANNEL_TYPE;

    /**
     * 登陆用户的用户信息
     */
    public static final String USERINFO = "USERINFO";

    /**
     * 用户购买的课程列表
     */
    public static final String SUBJECTCOURSE = "SUBJECTCOURSE";

    /**
     * 获取当前的时间戳
     *
     * @return 当前时间戳
     */
    public static long gettimestamp() {
        // Milliseconds since the Unix epoch from the wall clock, so it can jump if the device
        // clock changes.
        return System.currentTimeMillis();
    }
}
