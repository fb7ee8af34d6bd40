package com.fenronia.feng.bean;

/**
 * One line of the shopping cart. The list of checked lines is sent to OrderSubmitActivity as JSON
 * and read back there as SubOrderListBean, whose fields it has.
 */
public class CourseCartVo extends SubOrderListBean {

    /**
     * These alias the inherited IsChecked accessors, so both names change the same flag.
     */
    public boolean isChecked() {
        return isIsChecked();
    }

    public void setChecked(boolean isChecked) {
        setIsChecked(isChecked);
    }
}
