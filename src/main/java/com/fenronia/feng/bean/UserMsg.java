package com.fenronia.feng.bean;

import java.io.Serializable;

/**
 * One message to the user. Serializable because it is passed to the detail page in an Intent.
 */
public class UserMsg implements Serializable {
    /**
     * No serialVersionUID is declared, so the default id computed from these fields is used.
     */
    private String msg_title;
    private String msg_body;
    private String create_time;

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_body() {
        return msg_body;
    }

    public String getCreate_time() {
        return create_time;
    }
}
