/*
 * Lets a RecyclerView reorder items by long-press drag through ItemTouchHelper. Grid layouts allow
 * four drag directions, lists only up and down, and no swipe direction is ever given. onMove
 * passes each from and to position pair to the adapter when it implements OnItemMoveListener. View
 * holders that implement OnDragVHListener are told when the gesture starts and when it is cleared.
 * Drag stays off until setEnableDrag(true) is called.
 */
package com.fenronia.feng.interfaces;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Defaults to false, so long-press drag is off until enabled.
     */
    private boolean isEnableDrag;

    /**
     * Even when true, swipes cannot start, because getMovementFlags passes no swipe directions.
     */
    private boolean isEnableSwipe;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // 网格布局可四向拖拽，列表只能上下拖拽
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        // 不支持侧滑
        int swipeFlags = 0;
        // 将方向参数设置进去
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当拖动一个或多个item时调用此方法
     *
     * @param recyclerView
     * @param src
     * @param target
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder src, RecyclerView.ViewHolder target) {
        // Only holders of the same view type may trade places; returning false cancels this step
        // of the move.
        if (src.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // The adapter gets the two adapter positions and does the actual reordering of its own
        // data.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener) {
            ((OnItemMoveListener) recyclerView.getAdapter())
                    .onItemMove(src.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    /**
     * 当选中item时(拖拽或者滑动的时候)会调用此方法
     *
     * @param viewHolder
     * @param actionState
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Fires when a drag or swipe starts, but not on the change back to idle; clearView covers
        // the end of the gesture.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof OnDragVHListener) {
                ((OnDragVHListener) viewHolder).onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Left empty because the swipe flags are always 0, so no swipe can finish.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 状态清除时候恢复
        if (viewHolder instanceof OnDragVHListener){
            ((OnDragVHListener) viewHolder).onItemFinish();
        }
        // The super call restores the default look of the item view after the holder is notified.
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isEnableDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isEnableSwipe;
    }

    /**
     * ItemTouchHelper reads isLongPressDragEnabled on each long press, so a change applies to the
     * next press.
     */
    public void setEnableDrag(boolean enable){
        isEnableDrag = enable;
    }

    public void setEnableSwipe(boolean enable){
        isEnableSwipe = enable;
    }
}
