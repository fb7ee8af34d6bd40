/*
 * Holds one course's descriptive text, picture path, numeric ids, audit and status codes, price,
 * valid day count and its list of packages, each behind a getter and setter pair. Nothing is
 * computed or checked: every setter stores its argument as given, and every getter returns the
 * stored value or reference. Unset ints read 0 and unset Strings or the List read null. Package
 * entries are instances of the nested CoursePackagesBean, which keeps its own id, name, audit and
 * status codes apart from the course's.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because it implements Serializable without declaring serialVersionUID, the runtime derives the
 * stream version from the class shape, so adding, removing or retyping a field makes previously
 * serialized copies fail to read back.
 */
public class NewCourse implements Serializable{
    private int course_id;
    private String course_name;
    private String explain_course;
    private String apply_crowd;
    private String course_aim;
    private String course_content;
    private String course_feature;
    private String pic_path;
    private int subject_id;
    private int course_type;
    private int creator_userid;
    private int auditing_status;
    private int auditing_userid;
    private int status;
    private int course_price;

    public int getValid_daynum() {
        return valid_daynum;
    }

    public void setValid_daynum(int valid_daynum) {
        this.valid_daynum = valid_daynum;
    }

    /**
     * Declared after its accessors; field order has no effect in Java, so the getter and setter
     * above still read and write this field.
     */
    private int valid_daynum;
    /**
     * The reference is stored as given, not copied, so the caller and this object share one list
     * and changes through either show in both. Serializing a course also writes this list, which
     * works only when the runtime list type and every element are serializable.
     */
    private List<CoursePackagesBean> coursePackages;



    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getExplain_course() {
        return explain_course;
    }

    public void setExplain_course(String explain_course) {
        this.explain_course = explain_course;
    }

    public String getApply_crowd() {
        return apply_crowd;
    }

    public void setApply_crowd(String apply_crowd) {
        this.apply_crowd = apply_crowd;
    }

    public String getCourse_aim() {
        return course_aim;
    }

    public void setCourse_aim(String course_aim) {
        this.course_aim = course_aim;
    }

    public String getCourse_content() {
        return course_content;
    }

    public void setCourse_content(String course_content) {
        this.course_content = course_content;
    }

    public String getCourse_feature() {
        return course_feature;
    }

    public void setCourse_feature(String course_feature) {
        this.course_feature = course_feature;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getCreator_userid() {
        return creator_userid;
    }

    public void setCreator_userid(int creator_userid) {
        this.creator_userid = creator_userid;
    }

    public int getAuditing_status() {
        return auditing_status;
    }

    public void setAuditing_status(int auditing_status) {
        this.auditing_status = auditing_status;
    }

    public int getAuditing_userid() {
        return auditing_userid;
    }

    public void setAuditing_userid(int auditing_userid) {
        this.auditing_userid = auditing_userid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCourse_price() {
        return course_price;
    }

    public void setCourse_price(int course_price) {
        this.course_price = course_price;
    }

    public List<CoursePackagesBean> getCoursePackages() {
        return coursePackages;
    }

    public void setCoursePackages(List<CoursePackagesBean> coursePackages) {
        this.coursePackages = coursePackages;
    }

    /**
     * A non-static inner class: each instance holds a hidden reference to the NewCourse that
     * created it, so building one outside this class needs an existing course, as in course.new
     * CoursePackagesBean(), and serializing a package also writes that enclosing course.
     */
    public class CoursePackagesBean implements Serializable{
        private int coursepackage_id;
        private String package_name;
        private int auditing_status;
        private int status;

        public int getCoursepackage_id() {
            return coursepackage_id;
        }

        public void setCoursepackage_id(int coursepackage_id) {
            this.coursepackage_id = coursepackage_id;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public int getAuditing_status() {
            return auditing_status;
        }

        public void setAuditing_status(int auditing_status) {
            this.auditing_status = auditing_status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
