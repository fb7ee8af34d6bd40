package com.fenronia.feng.bean;

import java.util.List;

/**
 * Courses of one subject category in study plan order.
 */
public class PlanBean {
    /**
     * Reordered in place when the user drags the plan rows.
     */
    private List<SubjectCourseListBean> subjectCourseList;

    /**
     * Returns the stored list, so changes made through it change this bean.
     */
    public List<SubjectCourseListBean> getSubjectCourseList() {
        return subjectCourseList;
    }

    /**
     * One course of the plan.
     */
    public static class SubjectCourseListBean {
        private long course_id;
        private int subject_id;
        private String subject_name;
        /**
         * 1 bought; anything else offers to buy.
         */
        private int pay_status;
        private String logo_pic;

        /**
         * course_id has the same long type as CoursePlanData.course_id.
         */
        public long getCourse_id() {
            return course_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getLogo_pic() {
            return logo_pic;
        }
    }
}
