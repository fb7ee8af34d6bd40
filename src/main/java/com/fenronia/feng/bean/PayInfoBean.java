package com.fenronia.feng.bean;

/**
 * Answer of the order submit: the new order's id and number, used to ask for payment.
 */
public class PayInfoBean {
    /**
     * The answer wraps the id and number under "orderinfo", one level down.
     */
    private OrderinfoBean orderinfo;

    public OrderinfoBean getOrderinfo() {
        return orderinfo;
    }

    public static class OrderinfoBean {
        private long order_id;
        private String order_num;

        public long getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }
    }
}
