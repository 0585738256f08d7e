package unnamed;

import android.view.View;

import app.home.HomeFragment;
import app.ui.settings.SettingFragment;
import app.template.detail.AccountFragment;

/**
 * Handles the home screen buttons, and the target must be a HomeFragment. Code 0 refreshes, and 1
 * opens a new settings fragment. Codes 2 and 3 both open the calendars screen (AccountFragment).
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public NavigationClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            HomeFragment.Companion.reloadData((HomeFragment) this.target);
        } else if (action == 1) {
            ((HomeFragment) this.target).pushFragment(SettingFragment.Companion.newInstance());
        } else if (action == 2) {
            ((HomeFragment) this.target).pushFragment(AccountFragment.Companion.newInstance());
        } else if (action == 3) {
            ((HomeFragment) this.target).pushFragment(AccountFragment.Companion.newInstance());
        } else {
            // Any other code throws a NullPointerException.
            throw null;
        }
    }
}
