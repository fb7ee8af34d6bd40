/*
 * Wraps one integralScoreResponse of the nested UserJifen type, which holds an integral_score
 * total and a list of IntegralScore entries, each with a score, explanation and create_time
 * string. The classes nest three deep and none is static, so an IntegralScore can only be created
 * through an existing UserJifen, which in turn needs a UserJifenResponse.
 */
package com.fenronia.feng.bean;

import java.util.ArrayList;

public class UserJifenResponse {

    private UserJifen integralScoreResponse;

    public UserJifen getIntegralScoreResponse() {
        return integralScoreResponse;
    }

    public void setIntegralScoreResponse(UserJifen integralScoreResponse) {
        this.integralScoreResponse = integralScoreResponse;
    }


    public class UserJifen{

        private ArrayList<IntegralScore> integralScoreList;
        /**
         * integral_score is set on its own; nothing here sums the entries' scores to fill or check
         * it.
         */
        private int integral_score;

        public ArrayList<IntegralScore> getIntegralScoreList() {
            return integralScoreList;
        }

        public void setIntegralScoreList(ArrayList<IntegralScore> integralScoreList) {
            this.integralScoreList = integralScoreList;
        }

        public int getIntegral_score() {
            return integral_score;
        }

        public void setIntegral_score(int integral_score) {
            this.integral_score = integral_score;
        }


        public class IntegralScore {

            private int score;
            private String explanation;
            /**
             * create_time is kept as a raw string; no parsing or format check happens here.
             */
            private String create_time;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }

    }

}
