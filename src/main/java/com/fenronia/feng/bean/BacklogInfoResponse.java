/*
 * Wraps one inner Data object that holds three int counters, notpaid_num, newmsgs_num and
 * integral_score, each with its own getter and setter.
 */
package com.fenronia.feng.bean;

public class BacklogInfoResponse {

    private Data backlogInfoResponse;

    public Data getBacklogInfoResponse() {
        return backlogInfoResponse;
    }

    public void setBacklogInfoResponse(Data backlogInfoResponse) {
        this.backlogInfoResponse = backlogInfoResponse;
    }

    public class Data {

        /**
         * Primitive ints default to 0, so a counter that was never set reads as 0 rather than
         * null, and 0 cannot be told apart from a real zero.
         */
        private int notpaid_num;
        private int newmsgs_num;
        private int integral_score;

        public int getNotpaid_num() {
            return notpaid_num;
        }

        public void setNotpaid_num(int notpaid_num) {
            this.notpaid_num = notpaid_num;
        }

        public int getNewmsgs_num() {
            return newmsgs_num;
        }

        public void setNewmsgs_num(int newmsgs_num) {
            this.newmsgs_num = newmsgs_num;
        }

        public int getIntegral_score() {
            return integral_score;
        }

        public void setIntegral_score(int integral_score) {
            this.integral_score = integral_score;
        }
    }
}
