/*
 * Serializable response tree for a course package: the outer object holds one Data, which groups a
 * CoursePk describing the package, a list of CourseItem entries for its courses, and a list of
 * KenListBean entries. CoursePk carries text fields for the target crowd, aim, content and
 * features, plus a price, a picture path and two status codes. CourseItem carries subject,
 * creator, price, validity, type, audit and status values for one course. All nested types are
 * inner classes with plain accessors and no logic.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CoursePkDetailReponse implements Serializable {

    private Data packageCoursesDetail;

    public Data getPackageCoursesDetail() {
        return packageCoursesDetail;
    }

    public void setPackageCoursesDetail(Data packageCoursesDetail) {
        this.packageCoursesDetail = packageCoursesDetail;
    }

    /**
     * Being an inner class, a serialized Data also writes its enclosing CoursePkDetailReponse
     * through the hidden outer reference, so the outer class has to stay Serializable; the same
     * holds for CoursePk and CourseItem inside Data.
     */
    public class Data implements Serializable {
        private CoursePk coursePackageInfo;
        /**
         * Lists are stored and returned by reference, so a caller that changes a returned list
         * changes this object's data.
         */
        private ArrayList<CourseItem> courseItems;
        private ArrayList<KenListBean> kenList;

        public CoursePk getCoursePackageInfo() {
            return coursePackageInfo;
        }

        public void setCoursePackageInfo(CoursePk coursePackageInfo) {
            this.coursePackageInfo = coursePackageInfo;
        }

        public ArrayList<CourseItem> getCourseItems() {
            return courseItems;
        }

        public void setCourseItems(ArrayList<CourseItem> courseItems) {
            this.courseItems = courseItems;
        }

        public ArrayList<KenListBean> getKenList() {
            return kenList;
        }

        public void setKenList(ArrayList<KenListBean> kenList) {
            this.kenList = kenList;
        }

        public class CoursePk implements Serializable {
            /**
             * Held as an int here, while ReCommendCourse in CourseDetailReponse holds
             * coursepackage_id as a long, so moving a value from there to here needs a cast and a
             * range check.
             */
            private int coursepackage_id;
            private String apply_crowd;
            private String explain_package;
            private String course_aim;
            /**
             * status and auditing_status are separate int codes; this class does not interpret
             * either one, and both read 0 when unset.
             */
            private int status;
            private String course_content;
            private String package_name;
            /**
             * The price is a plain int with no currency or scale applied here, like course_price
             * in CourseItem and ReCommendCourse.
             */
            private int course_price;
            private String course_feature;
            private String pic_path;
            private int auditing_status;


            /**
             * Accessors are not in field declaration order; each getter and setter pair maps to
             * the field with the same name.
             */
            public int getCourse_price() {
                return course_price;
            }

            public void setCourse_price(int course_price) {
                this.course_price = course_price;
            }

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

            public String getExplain_package() {
                return explain_package;
            }

            public void setExplain_package(String explain_package) {
                this.explain_package = explain_package;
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

        /**
         * One course within the package; course_id is a long while the subject, creator and
         * auditing ids are ints.
         */
        public class CourseItem implements Serializable {
            private int subject_id;
            private int creator_userid;
            private int course_price;
            private int valid_daynum;
            private String pic_path;
            /**
             * course_type is an int code, with no validation or mapping to named values in this
             * class.
             */
            private int course_type;
            private int auditing_status;
            /**
             * A long, like course_id in ChapterBean, so values from both can be compared without
             * narrowing.
             */
            private long course_id;
            /**
             * creator_userid and auditing_userid are int ids that default to 0, so an id that was
             * never set reads as 0.
             */
            private int auditing_userid;
            private int status;
            /**
             * The name sits beside subject_id, and nothing here keeps the two consistent.
             */
            private String subject_name;

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

            public int getValid_daynum() {
                return valid_daynum;
            }

            public void setValid_daynum(int valid_daynum) {
                this.valid_daynum = valid_daynum;
            }

            public long getCourse_id() {
                return course_id;
            }

            public void setCourse_id(long course_id) {
                this.course_id = course_id;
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
        }
    }
}
