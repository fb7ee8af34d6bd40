package com.fenronia.feng.bean;

/**
 * One row of the ranking list.
 */
public class RankData {
    /**
     * Small avatar address, like User.smallpic_path.
     */
    private String smallpic_path;
    private String real_name;
    private int score;
    /**
     * Shown as sent, with no unit added.
     */
    private String test_time;

    public String getSmallpic_path() {
        return smallpic_path;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getScore() {
        return score;
    }

    public String getTest_time() {
        return test_time;
    }
}
