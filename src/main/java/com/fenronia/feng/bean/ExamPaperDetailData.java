/*
 * Serializable description of an exam paper: a string id and name, a long paperTime, an int
 * paperType and a course id, plus an ordered list of QuestionTypeNumber entries and two
 * QuestionApp lists, themes and themeAnswers. Accessors store and return the same references, with
 * no copying or checks.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPaperDetailData implements Serializable {

    /**
     * paperId is a string while course_id is a long, so the two ids need different handling when
     * they are compared or sent.
     */
    private String paperId;
    private String paperName;
    private long paperTime;
    private int paperType;
    private long course_id;
    private List<QuestionTypeNumber> orderList;
    /**
     * themes and themeAnswers are separate lists; nothing here keeps them the same length or in
     * matching order.
     */
    private ArrayList<QuestionApp> themes;
    private ArrayList<QuestionApp> themeAnswers;

    public ArrayList<QuestionApp> getThemeAnswers() {
        return themeAnswers;
    }

    public void setThemeAnswers(ArrayList<QuestionApp> themeAnswers) {
        this.themeAnswers = themeAnswers;
    }

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public int getPaperType() {
        return paperType;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public List<QuestionTypeNumber> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<QuestionTypeNumber> orderList) {
        this.orderList = orderList;
    }

    public ArrayList<QuestionApp> getThemes() {
        return themes;
    }

    public void setThemes(ArrayList<QuestionApp> themes) {
        this.themes = themes;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public long getPaperTime() {
        return paperTime;
    }

    public void setPaperTime(long paperTime) {
        this.paperTime = paperTime;
    }

}
