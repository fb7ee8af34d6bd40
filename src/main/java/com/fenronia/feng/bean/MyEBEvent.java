/*
 * EventBus message; MainActivity acts only when what equals Const.SHARE.
 */
package com.fenronia.feng.bean;

public class MyEBEvent {
    
    public int what;

    public MyEBEvent(int what) {
        this.what = what;
    }
}
