/*
 * Holds the promotions of the discover list as fields named like the JSON keys, with one
 * PromotionInfoListBean per row giving its picture and three texts; there are no setters, so
 * values get in only by direct field assignment, as a JSON parser does.
 */
package com.fenronia.feng.bean;

import java.util.List;

/**
 * Promotions shown on the discover list.
 */
public class FindBean {
    private List<PromotionInfoListBean> promotionInfoList;

    /**
     * Returns the list itself, or null while the field was never set.
     */
    public List<PromotionInfoListBean> getPromotionInfoList() {
        return promotionInfoList;
    }

    /**
     * One promotion: picture, headline, subhead and body text.
     */
    public static class PromotionInfoListBean {
        private String promotion_pic;
        private String headline;
        private String subhead;
        private String body_info;

        public String getPromotion_pic() {
            return promotion_pic;
        }

        public String getHeadline() {
            return headline;
        }

        public String getSubhead() {
            return subhead;
        }

        public String getBody_info() {
            return body_info;
        }
    }
}
