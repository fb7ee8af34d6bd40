/*
 * Holds one question: its theme id, title, hint, picture path, type and flag codes, a stored
 * result beside the user's result, a switch for showing the result, and its option list. Every
 * setter stores its argument unchanged and every getter returns it, so nothing here compares
 * result with user_result or checks the codes. Because the class is Serializable, writing a
 * question also writes its options, which needs the list and each QuestionOptionApp element to be
 * serializable.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionApp implements Serializable {
    private String theme_id;
    private String title;
    private int unable;
    private String hint1;
    /**
     * With the getter named isIsResultVisible, JavaBeans introspection reports the property as
     * isResultVisible, the same as the field name; it starts false.
     */
    private boolean isResultVisible;
    private String result;
    private String user_result;
    private int titletype;
    private int collect_flag;

    public int getTitletype() {
        return titletype;
    }

    public void setTitletype(int titletype) {
        this.titletype = titletype;
    }


    public String getTopic_img() {
        return topic_img;
    }

    public void setTopic_img(String topic_img) {
        this.topic_img = topic_img;
    }

    private String topic_img;

    public boolean isIsResultVisible() {
        return isResultVisible;
    }

    public void setIsResultVisible(boolean isResultVisible) {
        this.isResultVisible = isResultVisible;
    }

    /**
     * Declared after the methods above but still an ordinary field; the list is stored by
     * reference and is null until set.
     */
    private List<QuestionOptionApp> questionOptions;

    public int getUnable() {
        return unable;
    }

    public void setUnable(int unable) {
        this.unable = unable;
    }

    public String getHint1() {
        return hint1;
    }

    public void setHint1(String hint1) {
        this.hint1 = hint1;
    }

    public String getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(String theme_id) {
        this.theme_id = theme_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<QuestionOptionApp> getQuestionOptions() {
        return questionOptions;
    }

    public void setQuestionOptions(List<QuestionOptionApp> questionOptions) {
        this.questionOptions = questionOptions;
    }

    public String getUser_result() {
        return user_result;
    }

    public void setUser_result(String user_result) {
        this.user_result = user_result;
    }

    public int getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(int collect_flag) {
        this.collect_flag = collect_flag;
    }
}
