/*
 * Callbacks a view holder receives when a gesture selects it, and when it is cleared.
 */
package com.fenronia.feng.interfaces;

public interface OnDragVHListener {
    /**
     * item选中时触发
     */
    void onItemSelected();

    /**
     * 完成拖拽时触发
     */
    void onItemFinish();
}
