/*
 * Holds four values of one grades row, with only getters: the course name, the score as a whole
 * number, and create_time and origin as the text the server sent.
 */
package com.fenronia.feng.bean;

/**
 * One finished exam in "my grades".
 */
public class UserGradesBean {
    private String course_name;
    private int score;
    private String create_time;
    private String origin;

    public String getCourse_name() {
        return course_name;
    }

    public int getScore() {
        return score;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrigin() {
        return origin;
    }
}
