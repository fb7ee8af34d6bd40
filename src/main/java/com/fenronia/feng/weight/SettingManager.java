/*
 * A shared registry that passes setting changes on to every registered SettingListener in the
 * order they were added. getInstence creates the single instance on first use. The list is created
 * on the first add, so each notify method returns without doing anything until a listener is
 * registered. SettingDialog calls the three notify methods after it calls its own listener.
 */
package com.fenronia.feng.weight;

import java.util.ArrayList;

public class SettingManager {
    private ArrayList<SettingListener> settingListeners;
    public static SettingManager settingManager;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static SettingManager getInstence(){
        if(settingManager==null){
            settingManager = new SettingManager();
        }
        return settingManager;
    }

    public void addSettingListener(SettingListener listener){
        if(settingListeners ==null){
            settingListeners = new ArrayList<>();
        }
        // Duplicates are allowed. A listener added twice receives each notification twice, and one
        // remove call drops only its first occurrence.
        settingListeners.add(listener);
    }

    public void removeSettingListener(SettingListener listener){
        if(settingListeners ==null){
            return;
        }
        settingListeners.remove(listener);
    }
    public void sendchangeFontSizeNotify(int fontSize){
        if(settingListeners ==null){
            return;
        }
        // Listeners must not add or remove entries from inside a callback, because the ArrayList
        // iterator would then throw ConcurrentModificationException.
        for(SettingListener tempListener: settingListeners){
            tempListener.changeFontSize(fontSize);
        }
    }


    public void sendchangeAutoSkipNotify(boolean isAutoskip){
        if(settingListeners ==null){
            return;
        }
        for(SettingListener tempListener: settingListeners){
            tempListener.changeAutoSkip(isAutoskip);
        }
    }


    public void isShowNotes(boolean isShowNote){
        if(settingListeners ==null){
            return;
        }
        for(SettingListener tempListener: settingListeners){
            tempListener.isShowNote(isShowNote);
        }
    }
}
