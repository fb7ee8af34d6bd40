package com.fenronia.feng.bean;

/**
 * A course the user studies or has bought. Also read back from the "SUBJECTCOURSE" cache, which
 * may hold HomeFreeData.Data JSON instead, so course_id, subject_id and subject_name keep the
 * same names there.
 */
public class Course {
    /**
     * The field names are the JSON keys. course_id is a long and subject_id an int.
     */
    private long course_id;
    private String course_name;
    private int subject_id;
    private String subject_name;
    /**
     * Study progress in percent, 0 to 100.
     */
    private int percentum;

    public long getCourse_id() {
        return course_id;
    }

    public String getCourse_name() {
        return course_name;
    }

    /**
     * MyApp reads this at start-up to restore Const.subject_id.
     */
    public int getSubject_id() {
        return subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getPercentum() {
        return percentum;
    }
}
