/*
 * Holds a single long answerscore_id, set and read through a plain getter and setter.
 */
package com.fenronia.feng.bean;

public class AnswerscoreIdData {

    private long answerscore_id;

    public long getAnswerscore_id() {
        return answerscore_id;
    }

    public void setAnswerscore_id(long answerscore_id) {
        this.answerscore_id = answerscore_id;
    }
}
