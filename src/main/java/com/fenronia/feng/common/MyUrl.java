/*
 * Collects the server endpoints as string fields, nearly all built by appending an action path to
 * BASE_URL. A few are full links on the image host, and several fields are non-final, so other
 * code can repoint them at run time. The final fields built only from string literals are
 * compile-time constants, which Java copies into each class that reads them. After changing
 * BASE_URL, recompile every caller, not just this class.
 */
package com.fenronia.feng.common;

/**
 * 所有请求的URL
 */
public class MyUrl {

    public static String ISSEUE_HELP = "https://api.school.example/isseue&help/public/index.html";

    /**
     * Ends with a slash, like BASE_URL, so a path joined to it should not begin with one.
     */
    public static final String BASE_IMAGE = "https://images.school.example/";

    /**
     * Every relative path below starts without a slash and relies on this trailing one; for
     * example "user/register.action" gives the REGISTER address.
     */
    public static final String BASE_URL = "https://api.school.example/";

    public static final String getMobileIdentifyingCode = BASE_URL + "user/getMobileIdentifyingCode.action";

    public static final String CHECK_MOBILE = BASE_URL + "user/checkMobileIsAvailable.action";

    public static final String loginValidation = BASE_URL + "user/loginValidation.action";

    /**
     * A full link written out by hand on the image host rather than built from BASE_IMAGE; it is
     * non-final, as is PRITY below.
     */
    public static String USER_SERVICE = "https://images.school.example/app/treaty/userservice.html";//用户服务协议

    public static String PRITY = "https://images.school.example/app/treaty/privacytreaty.html";//隐私保护

    /**
     * Equal to BASE_URL itself, with no action path added.
     */
    public static final String LOGIN_VALI = BASE_URL;// 登录地址

    public static final String REGISTER = BASE_URL + "user/register.action";// 注册

    public static final String BACK_PWD = BASE_URL + "user/getBackPasswd.action";

    public static final String FIND_LIST = BASE_URL + "promotion/getPromotioninfoList.action";// 发现地址

    public static final String UPDCOLLECTSTATUS = BASE_URL + "practise/updCollectStatus.action";

    public static final String SUBMIT_ORDER = BASE_URL + "order/submitOrder.action";

    public static final String ALI_PAY = BASE_URL + "order/payOrder.action";

    public static final String GETTESTSETTINGINFO = BASE_URL + "practise/getTestSettingInfo.action";


    public static final String GETBACKLOGINFO = BASE_URL + "user/getBacklogInfo.action";

    public static final String GETCOURSEPRICELIST = BASE_URL + "order/getCoursePriceList.action"; //获取课程定价列表信息

    public static final String GETPACKAGECOURSEDETAIL = BASE_URL + "order/getPackageCourseDetail.action"; //获取课程信息

    public static final String ADDSHOPPINGCARTPRODUCT = BASE_URL + "order/addShoppingcartProduct.action"; //添加到购物车

    public static final String GETSHOPPINGCART = BASE_URL + "order/getShoppingcart.action"; //购物车列表

    public static final String DELSHOPPINGCARTPRODUCT = BASE_URL + "order/delShoppingcartProduct.action"; //删除购物车商品

    public static final String MYCOURSELIST = BASE_URL + "user/myCourseList.action"; //我的课程

    public static final String SHOP_NUM = BASE_URL + "order/getShoppingcartNum.action";

    /**
     * Non-final, so it is built when the class loads and is not copied into callers at compile
     * time.
     */
    public static String getUpdateInfo = BASE_URL + "app/getUpgrade.action"; //检查更新

    /**
     * Unlike most entries here, this path has no ".action" suffix.
     */
    public static String setUpdateInfo = BASE_URL + "version/setLastVersion";

    public static final String MYEXAMLIST = BASE_URL + "user/myExamList.action";

    public static final String MYMSGS = BASE_URL + "user/myMsgs.action"; //我的消息

    /**
     * PRAISE_LIKE and DEL_NOTE name the same endpoint, so the URL alone does not tell a like from
     * a delete.
     */
    public static String PRAISE_LIKE =BASE_URL+"practise/praiseOrDelNote.action";
    public static String DEL_NOTE =BASE_URL+"practise/praiseOrDelNote.action";
    public static String SAVE_NOTE =BASE_URL+"practise/saveOrUpdAnswerThemeNotes.action";
    public static String GET_NOTES =BASE_URL+"practise/getThemeNotesList.action";

    public static final String ORDER_COURSE_INDEX = BASE_URL + "order/orderCourseIndex.action"; //首页

    /**
     * Same address as UPDATEUSERPASSWD below; changing one does not change the other.
     */
    public static final String FORGET_PWD = BASE_URL + "user/updateUserPasswd.action"; //修改密码

    public static final String ORDER_LIST = BASE_URL + "order/getOrderList.action"; //待支付订单列表

    public static final String DEL_ORDER = BASE_URL + "order/delOrder.action"; //删除订单

    public final static String UPDATEUSERPASSWD = BASE_URL + "user/updateUserPasswd.action";//修改密码

    /**
     * Shares its name with the int event code Const.EDITUSERINFO, so a static import of both
     * classes makes the name ambiguous.
     */
    public final static String EDITUSERINFO = BASE_URL + "user/editUserInfo.action";//编辑用户信息

    public final static String GET_COURSE_DETAIL = BASE_URL + "order/getCourseDetail.action";//课程详情

    public final static String GET_COURSE_PLAN = BASE_URL + "plan/getCoursePlan.action";

    public final static String UPLOAD_COURSE_PLAN = BASE_URL + "plan/uploadCoursePlan.action";//上传制定计划

    public final static String UPLOAD_PRACTISE = BASE_URL + "practise/uploadPractise.action";//提交试卷

    public static final String GET_KEN_THEMES = BASE_URL + "practise/getKenThemes.action"; //获取知识点题目

    public static final String GET_ANSWERSHEET = BASE_URL + "practise/getAnswerSheet.action"; //获取答题卡

    public static final String GET_KENNUM = BASE_URL + "practise/getKenThemesNum.action"; //获取做题总数

    public static final String GET_KENWRONGTHEMESNUM = BASE_URL + "wrong/getKenWrongThemesNum.action"; //获取错题总数

    public static final String GET_NEWKENTHEMESNUM = BASE_URL + "practise/getNewKenThemesNum.action"; //获取新题数量

    public static final String GET_TESTWRONGTHEMES = BASE_URL + "practise/getTestWrongThemes.action"; //获取错题

    public static final String GET_NEWKENTHEMES = BASE_URL + "practise/getNewKenThemes.action"; //获取新题

    public static final String GET_RANKING = BASE_URL + "practise/getMyTestRanking.action"; //获取成绩排名

    public static final String GET_TESTRESULT = BASE_URL + "practise/getTestResult.action"; //获取考试结果

    public static final String GET_TEST_RANKING = BASE_URL + "practise/getTestRankingList.action";

    public static final String UPDATEUSERPIC = BASE_URL + "user/updateUserPic.action";//修改用户头像

    public static final String INDEXPAGECOUNT = BASE_URL + "user/indexPageCount.action";//首页统计数据

    public static final String UPLOADMYFEEDBACK = BASE_URL + "user/uploadMyFeedback.action";//意见反馈

    /**
     * Shares its name with the int code Const.SHARE; this one is a URL string.
     */
    public static final String SHARE = BASE_URL + "user/dowloadAppShare.action";

    public static final String GET_WRONGTHEMES = BASE_URL + "wrong/getWrongThemes.action";

    public static final String MYINTEGRALLIST = BASE_URL + "user/myIntegralList.action";//我的积分

    /**
     * Final and built from literals like its neighbours, so it is a compile-time constant despite
     * the lowercase name.
     */
    public static final String getPractiseResult = BASE_URL+"practise/getPractiseResult.action";//考试结束所有数据



}
