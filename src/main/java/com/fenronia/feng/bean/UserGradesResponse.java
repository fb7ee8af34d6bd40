/*
 * Wraps the myExamList list of UserGradesBean entries, stored by reference and null until set.
 */
package com.fenronia.feng.bean;

import java.util.List;

public class UserGradesResponse {
    private List<UserGradesBean> myExamList;

    public List<UserGradesBean> getMyExamList() {
        return myExamList;
    }

    public void setMyExamList(List<UserGradesBean> myExamList) {
        this.myExamList = myExamList;
    }

}
