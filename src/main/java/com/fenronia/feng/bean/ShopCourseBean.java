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

    /**
     * One course for sale: a plan row with its price.
     */
    public static class SubjectCourseListBean extends PlanBean.SubjectCourseListBean {
        /**
         * Price as an int, so no fractional amount can be held.
         */
        private int course_price;

        public int getCourse_price() {
            return course_price;
        }
    }
}
