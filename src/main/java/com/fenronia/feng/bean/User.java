package com.fenronia.feng.bean;

/**
 * The logged in user, cached as JSON under "USERINFO".
 */
public class User {
    /**
     * A long. MyApp copies it to Const.uid at start-up.
     */
    private long user_id;
    /**
     * The login mobile number, which is also the account number (Const.phone).
     */
    private String mobile;
    private String nickname;
    private String pic_path;
    /**
     * Address of the small avatar.
     */
    private String smallpic_path;

    public long getUser_id() {
        return user_id;
    }

    /**
     * MyApp copies this into Const.phone when a login is cached.
     */
    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getSmallpic_path() {
        return smallpic_path;
    }

    public void setSmallpic_path(String smallpic_path) {
        this.smallpic_path = smallpic_path;
    }
}
