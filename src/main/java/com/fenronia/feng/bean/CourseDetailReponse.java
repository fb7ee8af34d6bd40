/*
 * Serializable response tree: the outer object holds one Data, which groups a NewCourse info
 * object, a list of recommended course offers and a list of KenListBean entries. Each
 * ReCommendCourse carries a price id, a validity in days, an int price, a package id and a package
 * name. The nested types are inner classes, so each instance lives inside an instance of its
 * enclosing class.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailReponse implements Serializable {

    private Data courseDetail;

    public Data getCourseDetail() {
        return courseDetail;
    }

    public void setCourseDetail(Data courseDetail) {
        this.courseDetail = courseDetail;
    }

    /**
     * A serialized Data also writes its enclosing CourseDetailReponse through the hidden outer
     * reference, so that class must stay Serializable; NewCourse and KenListBean must be
     * serializable as well for serialization to succeed.
     */
    public class Data implements Serializable {
        private NewCourse courseInfo;
        private ArrayList<ReCommendCourse> recommendCourses;
        /**
         * Lists are stored and returned by reference, so changing a returned list changes this
         * object's data.
         */
        private ArrayList<KenListBean> kenList;

        public NewCourse getCourseInfo() {
            return courseInfo;
        }

        public void setCourseInfo(NewCourse courseInfo) {
            this.courseInfo = courseInfo;
        }

        public ArrayList<ReCommendCourse> getRecommendCourses() {
            return recommendCourses;
        }

        public void setRecommendCourses(ArrayList<ReCommendCourse> recommendCourses) {
            this.recommendCourses = recommendCourses;
        }

        public ArrayList<KenListBean> getKenList() {
            return kenList;
        }

        public void setKenList(ArrayList<KenListBean> kenList) {
            this.kenList = kenList;
        }

        public class ReCommendCourse implements Serializable {
            /**
             * The ids are long while the price and the day count are int.
             */
            private long price_id;
            private int valid_daynum;
            /**
             * The price is a plain int, with no currency or scale applied here.
             */
            private int course_price;
            private long coursepackage_id;
            private String package_name;

            public long getPrice_id() {
                return price_id;
            }

            public void setPrice_id(long price_id) {
                this.price_id = price_id;
            }

            public int getValid_daynum() {
                return valid_daynum;
            }

            public void setValid_daynum(int valid_daynum) {
                this.valid_daynum = valid_daynum;
            }

            public int getCourse_price() {
                return course_price;
            }

            public void setCourse_price(int course_price) {
                this.course_price = course_price;
            }

            public long getCoursepackage_id() {
                return coursepackage_id;
            }

            public void setCoursepackage_id(long coursepackage_id) {
                this.coursepackage_id = coursepackage_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }
        }
    }
}
