package com.fenronia.feng.bean;

import java.util.List;

/**
 * Notes on one question: the user's own and other users'.
 */
public class NotesData {
    private List<MyNotesListBean> myNotesList;
    /**
     * The two lists are parsed separately. Either can be null or empty without affecting the
     * other.
     */
    private List<OtherNotesListBean> otherNotesList;

    public List<MyNotesListBean> getMyNotesList() {
        return myNotesList;
    }

    public List<OtherNotesListBean> getOtherNotesList() {
        return otherNotesList;
    }

    /**
     * One of the user's own notes.
     */
    public static class MyNotesListBean {
        /**
         * note_id and praise_num are ints, while user_id is a long like User.user_id.
         */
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

        public int getPraise_num() {
            return praise_num;
        }

        public long getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getNote_content() {
            return note_content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getPic_path() {
            return pic_path;
        }
    }

    /**
     * One note by another user, with the same fields.
     */
    public static class OtherNotesListBean extends MyNotesListBean {
    }
}
