package com.fenronia.feng.bean;

/**
 * One entry of the study plan upload ("courseplanArray"): a course and its place in the plan.
 */
public class CoursePlanData {
    /**
     * Setters only. The values are read only when the entry is serialised for the upload.
     */
    private long course_id;
    private int index_no;
    private int subject_id;

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public void setIndex_no(int index_no) {
        this.index_no = index_no;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
