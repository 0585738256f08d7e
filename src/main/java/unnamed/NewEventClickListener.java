/*
 * Routes a click on a TemplateEventListFragment to one of three actions, each ending in
 * pushFragment on that fragment, except when the template limit sends the user to the purchase
 * dialog. All push paths read the account through the static TemplateEventListFragment.getAccount
 * and pass it to the new screen.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.billing.dialog.PurchaseDialog;
import app.billing.purchase.PurchaseManager;
import app.template.detail.EventDetailFragment;
import app.template.detail.EventEditFragment;
import app.template.detail.TemplateEventListFragment;

import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;

/**
 * Handles the template event list buttons, and the target must be a TemplateEventListFragment.
 * Code 0 adds a template, 1 pushes the template editor list, and 2 pushes a new blank event.
 */
public final class NewEventClickListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public NewEventClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // The nested checks handle codes 1 and 2 first; code 0 reaches the final else-if branch,
        // and any other code throws.
        if (action != 0) {
            if (action == 1) {
                TemplateEventListFragment templateEventListFragment = (TemplateEventListFragment) this.target;
                templateEventListFragment.pushFragment(TemplateEventListFragment.Companion.newInstance(TemplateEventListFragment.getAccount(templateEventListFragment), true));
            } else if (action == 2) {
                TemplateEventListFragment templateEventListFragment2 = (TemplateEventListFragment) this.target;
                EventEditFragment.Factory calendarFragmentFactory = EventEditFragment.factory;
                CalendarAccount account = TemplateEventListFragment.getAccount(templateEventListFragment2);
                // newListener is read from the fragment on each click, so a listener set after
                // this object was built is still used.
                EventEditFragment.OnEventSavedListener listener = ((TemplateEventListFragment) this.target).newListener;
                if (listener != null) {
                    // Code 2 pushes the new event only once newListener is set.
                    templateEventListFragment2.pushFragment(calendarFragmentFactory.createNewEventFragment(account, null, listener));
                } else {
                    // the listener has not been set yet
                    throw null;
                }
            } else {
                throw null;
            }
        } else if (PurchaseManager.INSTANCE.isProUser() || ((TemplateEventListFragment) this.target).events.size() < 1) {
            // Reached when the user is pro or the list is empty: with 0 events a non-pro user gets
            // the editor, with 1 or more the dialog below.
            TemplateEventListFragment templateEventListFragment3 = (TemplateEventListFragment) this.target;
            templateEventListFragment3.pushFragment(EventDetailFragment.Factory.createForAccount(TemplateEventListFragment.getAccount(templateEventListFragment3)));
        } else {
            // non-pro users may keep only one template event
            PurchaseDialog.Companion companion = PurchaseDialog.Companion;
            Context context = ((TemplateEventListFragment) this.target).getContext();
            // getContext can be null, for example when the fragment is detached; then this throws
            // a NullPointerException instead of showing the dialog.
            if (context != null) {
                companion.show(context);
                return;
            }
            throw null;
        }
    }
}
