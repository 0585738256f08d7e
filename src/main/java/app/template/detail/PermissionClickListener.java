package app.template.detail;

import android.view.View;

public final class PermissionClickListener implements View.OnClickListener {
    public final AccountFragment owner;

    public PermissionClickListener(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    /**
     * A tap on the permission prompt asks for the calendar permission again.
     */
    public final void onClick(View view) {
        AccountFragment.requestCalendarPermission(this.owner);
    }
}
