/*
 * Wraps one myCourseInfo value of the nested Data type, which holds the course currently studied
 * plus separate lists of valid and expired courses. Data is a non-static inner class, so each
 * instance is tied to a UserChangeCourseResponse and is built outside it only as response.new
 * Data().
 */
package com.fenronia.feng.bean;

import java.util.ArrayList;

public class UserChangeCourseResponse {
    private Data myCourseInfo;

    public Data getMyCourseInfo() {
        return myCourseInfo;
    }

    public void setMyCourseInfo(Data myCourseInfo) {
        this.myCourseInfo = myCourseInfo;
    }

    public class Data{
        private Course currentStudyCourse;
        /**
         * Typed as ArrayList rather than List, so the setters accept only that implementation;
         * each list stays null until set.
         */
        private ArrayList<Course> validCourseList;
        private ArrayList<Course> expireCourseList;

        public Course getCurrentStudyCourse() {
            return currentStudyCourse;
        }

        public void setCurrentStudyCourse(Course currentStudyCourse) {
            this.currentStudyCourse = currentStudyCourse;
        }

        public ArrayList<Course> getValidCourseList() {
            return validCourseList;
        }

        public void setValidCourseList(ArrayList<Course> validCourseList) {
            this.validCourseList = validCourseList;
        }

        public ArrayList<Course> getExpireCourseList() {
            return expireCourseList;
        }

        public void setExpireCourseList(ArrayList<Course> expireCourseList) {
            this.expireCourseList = expireCourseList;
        }

    }
}
