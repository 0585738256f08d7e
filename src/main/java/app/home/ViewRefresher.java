package app.home;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import app.resources.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Runs the refresh built from one data load. It replaces both item lists and shows or hides their
 * sections, so it must run where views may be touched.
 */
public final class ViewRefresher implements Runnable {
    public final Ref.ObjectRef $data;
    public final ArrayList $eventList;
    public final HomeFragment this$0;

    public ViewRefresher(HomeFragment fragment, Ref.ObjectRef data, ArrayList eventList) {
        this.this$0 = fragment;
        this.$data = data;
        this.$eventList = eventList;
    }

    @Override
    public final void run() {
        // Clear before addAll so the list is replaced, not appended to, on each refresh.
        this.this$0.getAccounts().clear();
        this.this$0.getAccounts().addAll((ArrayList) this.$data.element);
        // An empty header list hides the header (8 is View.GONE, so it takes no space); any items
        // show it (0 is View.VISIBLE).
        if (this.this$0.getAccounts().isEmpty()) {
            LinearLayout linearLayout = (LinearLayout) this.this$0.findViewCached(ResourceIds.view_header);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view_header");
            linearLayout.setVisibility(8);
        } else {
            LinearLayout linearLayout = (LinearLayout) this.this$0.findViewCached(ResourceIds.view_header);
            Intrinsics.checkExpressionValueIsNotNull(linearLayout, "view_header");
            linearLayout.setVisibility(0);
        }
        this.this$0.getAccountAdapter().notifyDataSetChanged();
        this.this$0.getEvents().clear();
        this.this$0.getEvents().addAll(this.$eventList);
        // An eventView that was never set throws UninitializedPropertyAccessException, whether the
        // list is empty or not.
        if (this.this$0.getEvents().isEmpty()) {
            View view;
            view = this.this$0.viewEvent;
            if (view != null) {
                view.setVisibility(8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view_event");
                throw null;
            }
        } else {
            View view;
            view = this.this$0.viewEvent;
            if (view != null) {
                view.setVisibility(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("view_event");
                throw null;
            }
        }
        this.this$0.getEventAdapter().notifyDataSetChanged();
        // Called last, after both adapters have been told about the new items.
        this.this$0.onDataRefreshed();
    }
}
