/*
 * Flat result record: a cue_words string plus seven int fields for score, ranking, right, wrong,
 * unable and unanswered counts, and user_times. Each field has a plain getter and setter with no
 * validation.
 */
package com.fenronia.feng.bean;

public class CommitData {

    private String cue_words;
    /**
     * All int fields default to 0 when unset, so an unset value reads the same as a real zero.
     */
    private int score;
    private int ranking;
    private int righttheme_num;
    private int wrongtheme_num;
    /**
     * Nothing here checks that the right, wrong, unable and unanswered counts add up to any total.
     */
    private int unable_num;
    private int unanswer_num;
    private int user_times;

    public String getCue_words() {
        return cue_words;
    }

    public void setCue_words(String cue_words) {
        this.cue_words = cue_words;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public int getRighttheme_num() {
        return righttheme_num;
    }

    public void setRighttheme_num(int righttheme_num) {
        this.righttheme_num = righttheme_num;
    }

    public int getWrongtheme_num() {
        return wrongtheme_num;
    }

    public void setWrongtheme_num(int wrongtheme_num) {
        this.wrongtheme_num = wrongtheme_num;
    }

    public int getUnable_num() {
        return unable_num;
    }

    public void setUnable_num(int unable_num) {
        this.unable_num = unable_num;
    }

    public int getUnanswer_num() {
        return unanswer_num;
    }

    public void setUnanswer_num(int unanswer_num) {
        this.unanswer_num = unanswer_num;
    }

    public int getUser_times() {
        return user_times;
    }

    public void setUser_times(int user_times) {
        this.user_times = user_times;
    }
}
