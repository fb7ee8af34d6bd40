/*
 * Wraps a nested Data object under voc_body that carries two picture path strings, pic_path and
 * smallpic_Path. Data is an inner, non-static class, so each instance belongs to an enclosing
 * AvatorData.
 */
package com.fenronia.feng.bean;

public class AvatorData {

    private Data voc_body;

    public Data getVoc_body() {
        return voc_body;
    }

    public void setVoc_body(Data voc_body) {
        this.voc_body = voc_body;
    }

    public class Data {
        private String pic_path;

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getSmallpic_Path() {
            return smallpic_Path;
        }

        public void setSmallpic_Path(String smallpic_Path) {
            this.smallpic_Path = smallpic_Path;
        }

        private String smallpic_Path;
    }

}
