/*
 * Callbacks for changes to font size, auto-skip and note visibility.
 */
package com.fenronia.feng.weight;

public interface SettingListener {

    void changeFontSize(int fontSize);

    void changeAutoSkip(boolean isAutoSkip);

    void isShowNote(boolean isShowNote);
}
