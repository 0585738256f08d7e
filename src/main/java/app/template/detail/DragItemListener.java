package app.template.detail;

import com.woxthebox.draglistview.DragListView;

/**
 * Keeps the AccountFragment passed in, under the field name adapter, and stores the new order
 * after a drag.
 */
public final class DragItemListener extends DragListView.DragListListenerAdapter {
    public final AccountFragment adapter;

    public DragItemListener(AccountFragment accountFragment) {
        super();
        this.adapter = accountFragment;
    }

    @Override
    public void onItemDragEnded(int fromPosition, int toPosition) {
        this.adapter.persistSortOrder();
    }
}
