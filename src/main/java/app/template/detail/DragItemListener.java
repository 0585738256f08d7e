package app.template.detail;

import com.woxthebox.draglistview.DragListView;

/**
 * Keeps the AccountFragment passed in, under the field name adapter.
 */
public final class DragItemListener extends DragListView.d {
    public final AccountFragment adapter;

    public DragItemListener(AccountFragment accountFragment) {
        super();
        this.adapter = accountFragment;
    }
}
