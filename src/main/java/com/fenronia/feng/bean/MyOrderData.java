package com.fenronia.feng.bean;

import java.util.List;

/**
 * The user's orders, newest first.
 */
public class MyOrderData {
    private List<Data> orders;

    public List<Data> getOrders() {
        return orders;
    }

    /**
     * One order with its items.
     */
    public static class Data {
        /**
         * order_id is a long, while order_num is text. The two are separate values.
         */
        private long order_id;
        /**
         * A String, because it is shown with setText.
         */
        private String order_num;
        private String createtime;
        /**
         * 0 in progress, 1 awaiting payment, 2 cancelled, 3 completed.
         */
        private int trade_status;
        /**
         * Kept as the text the server sent, e.g. "398" or "398.0".
         */
        private String order_amount;
        /**
         * 0 unpaid, which shows the pay button.
         */
        private int pay_status;
        /**
         * Each OrderItem carries its own name and price, apart from the order total.
         */
        private List<OrderItem> orderItems;

        public long getOrder_id() {
            return order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getCreatetime() {
            return createtime;
        }

        public int getTrade_status() {
            return trade_status;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public int getPay_status() {
            return pay_status;
        }

        public List<OrderItem> getOrderItems() {
            return orderItems;
        }
    }
}
