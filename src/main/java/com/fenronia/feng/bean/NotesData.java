package com.fenronia.feng.bean;

import java.util.List;

/**
 * Notes on one question: the user's own and other users'.
 */
public class NotesData {
    private List<MyNotesListBean> myNotesList;
    private List<OtherNotesListBean> otherNotesList;

    public List<MyNotesListBean> getMyNotesList() {
        return myNotesList;
    }

    public void setMyNotesList(List<MyNotesListBean> myNotesList) {
        this.myNotesList = myNotesList;
    }

    public List<OtherNotesListBean> getOtherNotesList() {
        return otherNotesList;
    }

    public void setOtherNotesList(List<OtherNotesListBean> otherNotesList) {
        this.otherNotesList = otherNotesList;
    }

    /**
     * One of the user's own notes.
     */
    public static class MyNotesListBean {
        private int note_id;
        private int praise_num;
        private long user_id;
        private String nickname;
        private String real_name;
        private String note_content;
        private String create_time;
        /**
         * Relative avatar path; the adapters put the image host in front.
         */
        private String pic_path;

        public int getNote_id() {
            return note_id;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getNote_content() {
            return note_content;
        }

        public void setNote_content(String note_content) {
            this.note_content = note_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }
    }

    /**
     * One note by another user, with the same fields.
     */
    public static class OtherNotesListBean extends MyNotesListBean {
    }
}
