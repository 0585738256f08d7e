package unnamed;

import android.view.View;

import app.home.HomeFragment;
import app.ui.settings.SettingFragment;
import app.calendar.core.ui.template.TemplateActions;

/**
 * Handles the home screen buttons, and the target must be a HomeFragment. Code 0 refreshes, and 1
 * reloads with a new settings fragment. Codes 2 and 3 both reload with TemplateActions.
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
            HomeFragment.refreshHome((HomeFragment) this.target);
        } else if (action == 1) {
            ((HomeFragment) this.target).reloadData(SettingFragment.Companion.create());
        } else if (action == 2) {
            ((HomeFragment) this.target).reloadData(TemplateActions.Companion.create());
        } else if (action == 3) {
            ((HomeFragment) this.target).reloadData(TemplateActions.Companion.create());
        } else {
            // Any other code throws a NullPointerException.
            throw null;
        }
    }
}
