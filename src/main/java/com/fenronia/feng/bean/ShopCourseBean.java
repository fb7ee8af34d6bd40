package com.fenronia.feng.bean;

import java.util.List;

/**
 * Courses of one subject category in the shop.
 */
public class ShopCourseBean {
    private List<SubjectCourseListBean> subjectCourseList;

    public List<SubjectCourseListBean> getSubjectCourseList() {
        return subjectCourseList;
    }

    public void setSubjectCourseList(List<SubjectCourseListBean> subjectCourseList) {
        this.subjectCourseList = subjectCourseList;
    }

    /**
     * One course for sale.
     */
    public static class SubjectCourseListBean {
        private long course_id;
        private int subject_id;
        private String subject_name;
        private int course_price;
        /**
         * 0 not bought, which opens the detail page; 1 bought.
         */
        private int pay_status;
        private String logo_pic;

        public long getCourse_id() {
            return course_id;
        }

        public void setCourse_id(long course_id) {
            this.course_id = course_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getCourse_price() {
            return course_price;
        }

        public void setCourse_price(int course_price) {
            this.course_price = course_price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public String getLogo_pic() {
            return logo_pic;
        }

        public void setLogo_pic(String logo_pic) {
            this.logo_pic = logo_pic;
        }
    }
}
