package com.fenronia.feng.bean;

/**
 * One line of the shopping cart. The list of checked lines is sent to OrderSubmitActivity as JSON
 * and read back there as SubOrderListBean, so the field names match that class.
 */
public class CourseCartVo {
    private int buy_num;
    private int coursepackage_id;
    /**
     * Client side only: whether the line is ticked in the cart.
     */
    private boolean isChecked;
    private int price_id;
    private int product_id;
    private String product_name;
    private int product_price;
    /**
     * 1 course, 2 course package.
     */
    private int product_type;
    private int subject_id;
    private int valid_daynum;

    public int getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public int getCoursepackage_id() {
        return coursepackage_id;
    }

    public void setCoursepackage_id(int coursepackage_id) {
        this.coursepackage_id = coursepackage_id;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getPrice_id() {
        return price_id;
    }

    public void setPrice_id(int price_id) {
        this.price_id = price_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getProduct_price() {
        return product_price;
    }

    public void setProduct_price(int product_price) {
        this.product_price = product_price;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public int getValid_daynum() {
        return valid_daynum;
    }

    public void setValid_daynum(int valid_daynum) {
        this.valid_daynum = valid_daynum;
    }
}
