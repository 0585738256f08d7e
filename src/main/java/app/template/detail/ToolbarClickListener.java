package app.template.detail;

import android.view.View;

public final class ToolbarClickListener implements View.OnClickListener {
    public final AccountFragment owner;

    public ToolbarClickListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    /**
     * Every toolbar click hands off to AccountFragment.requestCalendarPermission for this
     * fragment.
     */
    public final void onClick(View view) {
        AccountFragment.requestCalendarPermission(this.owner);
    }
}
