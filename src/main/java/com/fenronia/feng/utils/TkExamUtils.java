/*
 * Checks a chosen option index against a single-letter answer: 0 to 3 map to A to D, e.g. 2 with
 * "C" is true.
 */
package com.fenronia.feng.utils;

public class TkExamUtils
{

    // 如果选择的和正确结果一样就对
    public static boolean isAnsewer(int num,String rightAnswer){

        switch (num){
            case 0:
                return "A".equals(rightAnswer);
            case 1:
                return "B".equals(rightAnswer);
            case 2:
                return "C".equals(rightAnswer);
            case 3:
                return "D".equals(rightAnswer);
        }

        // Any other index, or an answer such as "AB" or "c", never matches.
        return false;
    }
}
