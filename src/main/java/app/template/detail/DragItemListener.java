/*
 * Connects a DragListView's drag events to an AccountFragment. Only the drag-end callback is
 * overridden.
 */
package app.template.detail;

import com.woxthebox.draglistview.DragListView;

/**
 * Stores the AccountFragment's new order after a drag.
 */
public final class DragItemListener extends DragListView.DragListListenerAdapter {
    public final AccountFragment owner;

    public DragItemListener(AccountFragment accountFragment) {
        super();
        this.owner = accountFragment;
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        // The positions are ignored. persistSortOrder runs on every drag end, even when
        // fromPosition equals toPosition.
        this.owner.persistSortOrder();
    }
}
