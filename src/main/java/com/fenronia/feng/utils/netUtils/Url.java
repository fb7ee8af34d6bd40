/*
 * Holds the API base endpoint, two fixed query URLs, an image base and a SIGN fragment. SIGN
 * starts with '&', so it belongs after an existing query string.
 */
package com.fenronia.feng.utils.netUtils;

public class Url {

    public static final String Base_Url = "http://api-host.example/common/api_doctor/api.php";
    public static final String banner = "http://api-host.example/common/api_doctor/api.php?ac=index_show&sign=SIGN_PLACEHOLDER";
    public static final String index_update_num = "http://api-host.example/common/api_doctor/api.php?ac=index_update_num";

    public static final String SIGN="&SIGN_SALT_PLACEHOLDER";

    public static final String Base_IMAGE_Url = "http://api-host.example/";  //图片
}
