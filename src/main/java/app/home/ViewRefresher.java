/*
 * Applies a finished load to a HomeFragment. It replaces the fragment's account and event lists
 * with the loaded ones and shows or hides each section depending on whether its list is empty. It
 * then notifies each adapter and finally calls onDataRefreshed. The lists are refilled in place,
 * not reassigned, so the fragment keeps the same list objects. It changes views, so it has to run
 * on the UI thread.
 */
package app.home;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.resources.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import net.cytevel.calendarhelper.common.model_proguard.CalendarAccount;
import net.cytevel.calendarhelper.common.model_proguard.Event;

public final class ViewRefresher implements Runnable {
    public final ArrayList<CalendarAccount> loadedAccounts;
    public final ArrayList<Event> loadedEvents;
    public final HomeFragment fragment;

    public ViewRefresher(HomeFragment fragment, ArrayList<CalendarAccount> loadedAccounts, ArrayList<Event> loadedEvents) {
        this.fragment = fragment;
        this.loadedAccounts = loadedAccounts;
        this.loadedEvents = loadedEvents;
    }

    @Override
    public final void run() {
        // Clearing first makes this a full replacement. An empty loadedAccounts leaves the
        // fragment with no accounts, and the header below is then hidden.
        this.fragment.getAccounts().clear();
        this.fragment.getAccounts().addAll(this.loadedAccounts);
        // An empty header list hides the header (GONE, so it takes no space); any items show it.
        if (this.fragment.getAccounts().isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) this.fragment.findViewCached(ResourceIds.view_header);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view_header");
            linearLayout.setVisibility(View.GONE);
        } else {
            LinearLayout linearLayout = (LinearLayout) this.fragment.findViewCached(ResourceIds.view_header);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view_header");
            linearLayout.setVisibility(View.VISIBLE);
        }
        // The adapter is notified only after the list and the header's visibility are both set, so
        // the redraw sees their final state.
        this.fragment.getAccountAdapter().notifyDataSetChanged();
        this.fragment.getEvents().clear();
        this.fragment.getEvents().addAll(this.loadedEvents);
        // This follows the header's empty/non-empty rule, but for viewEvent, which is read as a
        // field instead of through findViewCached.
        if (this.fragment.getEvents().isEmpty()) {
            View view;
            view = this.fragment.viewEvent;
            // viewEvent is a late-set property. If it has not been assigned yet, the Kotlin
            // intrinsic throws an exception naming view_event, so the throw after it is never
            // reached.
            if (view != null) {
                view.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view_event");
                throw null;
            }
        } else {
            View view;
            view = this.fragment.viewEvent;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view_event");
                throw null;
            }
        }
        this.fragment.getEventAdapter().notifyDataSetChanged();
        // Called last, once both lists, both sections and both adapters are up to date.
        this.fragment.onDataRefreshed();
    }
}
