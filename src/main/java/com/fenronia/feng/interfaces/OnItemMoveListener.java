package com.fenronia.feng.interfaces;

/**
 * Implemented by the adapter to reorder its data; both positions are adapter positions.
 */
public interface OnItemMoveListener {
    /**
     * 移动item时候回调的方法
     * @param fromPosition
     * @param toPosition
     */
    void onItemMove(int fromPosition, int toPosition);
}
