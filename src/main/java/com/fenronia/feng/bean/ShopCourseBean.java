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
     * One course for sale: a plan row with its price.
     */
    public static class SubjectCourseListBean extends PlanBean.SubjectCourseListBean {
        private int course_price;

        public int getCourse_price() {
            return course_price;
        }

        public void setCourse_price(int course_price) {
            this.course_price = course_price;
        }
    }
}
