/*
 * Holds three integer exam settings, test_time, pass_score and testtheme_num, stored and returned
 * as given with no range checks. Unset values read 0, and the class is not Serializable.
 */
package com.fenronia.feng.bean;

public class StartExamData {
    private int test_time;
    private int     pass_score;
    private int     testtheme_num;

    public int getTesttheme_num() {
        return testtheme_num;
    }

    public void setTesttheme_num(int testtheme_num) {
        this.testtheme_num = testtheme_num;
    }


    public int getTest_time() {
        return test_time;
    }

    public void setTest_time(int test_time) {
        this.test_time = test_time;
    }


    public int getPass_score() {
        return pass_score;
    }

    public void setPass_score(int pass_score) {
        this.pass_score = pass_score;
    }


}
