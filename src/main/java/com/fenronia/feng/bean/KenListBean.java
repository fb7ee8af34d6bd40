/*
 * Carries one chapter as plain properties: the numbers ken_id, subject_id, parentid, levels, sort,
 * indexno and status, the texts name and depict, and themes_num. Every field has a getter and a
 * setter except themes_num, which has only a getter and so stays 0 unless a parser sets the field
 * directly.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;

/**
 * One chapter (ken) of a subject. Serializable because it travels inside course details put in
 * Bundles. themes_num is the chapter's question count, filled only by the count endpoints.
 */
public class KenListBean implements Serializable{
    /**
     * All fields are ints or Strings, which Java serialization handles with no extra code, so the
     * whole bean can be written into a Bundle as it stands.
     */
    private int ken_id;
    private int subject_id;
    private String name;
    private String depict;
    private int parentid;
    private int levels;
    private int sort;
    private int indexno;
    private int status;
    private int themes_num;

    public int getKen_id() {
        return ken_id;
    }

    public void setKen_id(int ken_id) {
        this.ken_id = ken_id;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepict() {
        return depict;
    }

    public void setDepict(String depict) {
        this.depict = depict;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public int getLevels() {
        return levels;
    }

    public void setLevels(int levels) {
        this.levels = levels;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIndexno() {
        return indexno;
    }

    public void setIndexno(int indexno) {
        this.indexno = indexno;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads 0 for a chapter from an endpoint that sends no count, since an int field that is never
     * set is 0.
     */
    public int getThemes_num() {
        return themes_num;
    }
}
