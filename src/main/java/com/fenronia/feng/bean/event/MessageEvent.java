package com.fenronia.feng.bean.event;

/**
 * Carries an int code such as the Const values LOGIN or LOGOUT between components.
 */
public class MessageEvent {
    
    public int msg;

    public MessageEvent(int msg) {
        this.msg = msg;
    }
}
