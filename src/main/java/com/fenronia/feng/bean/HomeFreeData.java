/*
 * Wraps one inner Data object with a course id, a subject id and name, a theme count, a theme
 * update time kept as a string, and a user count. The outer field and user_num are public, so they
 * can be read or written directly as well as through the accessors.
 */
package com.fenronia.feng.bean;

public class HomeFreeData {

    public Data getIndexPageCountResponseVO() {
        return indexPageCountResponseVO;
    }

    public void setIndexPageCountResponseVO(Data indexPageCountResponseVO) {
        this.indexPageCountResponseVO = indexPageCountResponseVO;
    }

    public Data indexPageCountResponseVO;

    public class Data {

        /**
         * course_id is a long and subject_id an int, the same types used for these names in
         * CourseItem.
         */
        private long course_id;
        private int subject_id;
        private String subject_name;
        private int theme_num;
        /**
         * The update time stays a raw string; nothing here parses it or checks its format.
         */
        private String theme_updatetime;
        public int user_num;

        public long getCourse_id() {
            return course_id;
        }

        public void setCourse_id(long course_id) {
            this.course_id = course_id;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getUser_num() {
            return user_num;
        }

        public void setUser_num(int user_num) {
            this.user_num = user_num;
        }

        public int getTheme_num() {
            return theme_num;
        }

        public void setTheme_num(int theme_num) {
            this.theme_num = theme_num;
        }

        public String getTheme_updatetime() {
            return theme_updatetime;
        }

        public void setTheme_updatetime(String theme_updatetime) {
            this.theme_updatetime = theme_updatetime;
        }
    }
}
