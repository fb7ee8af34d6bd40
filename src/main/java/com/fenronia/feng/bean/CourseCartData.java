/*
 * Wraps one inner Data object that lists cart products as CourseCartVo entries, with an int
 * product_amount stored alongside them.
 */
package com.fenronia.feng.bean;

import java.util.ArrayList;

public class CourseCartData {
    private Data shoppingcart;

    public Data getShoppingcart() {
        return shoppingcart;
    }

    public void setShoppingcart(Data shoppingcart) {
        this.shoppingcart = shoppingcart;
    }

    public class Data {
        private ArrayList<CourseCartVo> products;
        /**
         * Set on its own and not computed from the products list, so nothing here ties it to the
         * list size.
         */
        private int product_amount;

        public ArrayList<CourseCartVo> getProducts() {
            return products;
        }

        public void setProducts(ArrayList<CourseCartVo> products) {
            this.products = products;
        }

        public int getProduct_amount() {
            return product_amount;
        }

        public void setProduct_amount(int product_amount) {
            this.product_amount = product_amount;
        }


    }
}
