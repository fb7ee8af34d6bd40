/*
 * Holds a list of inner CoursePrice entries, each pairing a product id and a price id with a
 * validity in days, an int price and an int product type. The fields are plain, with getters and
 * setters and no logic.
 */
package com.fenronia.feng.bean;

import java.util.ArrayList;

public class CoursePriceResponse {

    /**
     * The list is returned by reference and stays null until it is set.
     */
    private ArrayList<CoursePrice> coursePriceResponseList;

    public ArrayList<CoursePrice> getCoursePriceResponseList() {
        return coursePriceResponseList;
    }

    public void setCoursePriceResponseList(ArrayList<CoursePrice> coursePriceResponseList) {
        this.coursePriceResponseList = coursePriceResponseList;
    }

    public class CoursePrice {
        private long product_id;
        private long price_id;
        private int valid_daynum;
        private int course_price;
        /**
         * product_type is an int code; nothing here maps it to a kind of product, so its meaning
         * is left to callers.
         */
        private int product_type;

        public long getPrice_id() {
            return price_id;
        }

        public void setPrice_id(long price_id) {
            this.price_id = price_id;
        }

        public int getProduct_type() {
            return product_type;
        }

        public void setProduct_type(int product_type) {
            this.product_type = product_type;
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

        public long getProduct_id() {
            return product_id;
        }

        public void setProduct_id(long product_id) {
            this.product_id = product_id;
        }
    }
}
