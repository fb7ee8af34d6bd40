/*
 * Serializable holder that pairs a course id with a list of KenListBean entries; the list is
 * stored and returned as the same reference, with no copy.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterBean implements Serializable {

    private long course_id;
    private List<KenListBean> kenList;

    public long getCourse_id() {
        return course_id;
    }

    public void setCourse_id(long course_id) {
        this.course_id = course_id;
    }

    public List<KenListBean> getKenList() {
        return kenList;
    }

    public void setKenList(List<KenListBean> kenList) {
        this.kenList = kenList;
    }


}
