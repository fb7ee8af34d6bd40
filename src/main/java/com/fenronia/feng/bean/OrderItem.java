/*
 * Name and whole-number price of one product in the orderItems list of MyOrderData.Data.
 */
package com.fenronia.feng.bean;

/**
 * One product inside an order.
 */
public class OrderItem {
    private String product_name;
    private int product_price;

    public String getProduct_name() {
        return product_name;
    }

    public int getProduct_price() {
        return product_price;
    }
}
