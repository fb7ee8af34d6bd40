/*
 * Holds the myMsgs list; being Serializable, it serializes only when each UserMsg element is
 * serializable too.
 */
package com.fenronia.feng.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserMsgResponse implements Serializable{
    private ArrayList<UserMsg> myMsgs;

    public ArrayList<UserMsg> getMyMsgs() {
        return myMsgs;
    }

    public void setMyMsgs(ArrayList<UserMsg> myMsgs) {
        this.myMsgs = myMsgs;
    }

}
