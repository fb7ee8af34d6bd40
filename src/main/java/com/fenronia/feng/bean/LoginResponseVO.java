/*
 * Extends BaseBean without a type argument, so it also carries the code, error and body fields,
 * and it adds one inner Data that holds a User, a list of Grades and a Course. Because the type
 * argument is missing, getVoc_body returns Object here.
 */
package com.fenronia.feng.bean;

import java.util.ArrayList;

public class LoginResponseVO extends BaseBean {

    private Data loginResponseVO;

    public Data getLoginResponseVO() {
        return loginResponseVO;
    }

    public void setLoginResponseVO(Data loginResponseVO) {
        this.loginResponseVO = loginResponseVO;
    }

    public class Data {

        private User user;
        private ArrayList<Grades> userGrades;
        private Course subjectCourse;

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public ArrayList<Grades> getUserGrades() {
            return userGrades;
        }

        public void setUserGrades(ArrayList<Grades> userGrades) {
            this.userGrades = userGrades;
        }

        public Course getSubjectCourse() {
            return subjectCourse;
        }

        public void setSubjectCourse(Course subjectCourse) {
            this.subjectCourse = subjectCourse;
        }
    }
}
