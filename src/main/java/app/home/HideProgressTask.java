/*
 * Runnable that hides the loading row on the Loader's activity and stops the animation on its
 * spinner image. It changes views, so it has to run on the UI thread.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import net.cytevel.calendarhelper.main.MainActivity;

public final class HideProgressTask implements Runnable {
    public final MainActivity.Loader loader;

    public HideProgressTask(MainActivity.Loader loader) {
        this.loader = loader;
    }

    public final void run() {
        LinearLayout linearLayout = (LinearLayout) this.loader.activity.findCachedViewById(ResourceIds.ll_loading);
        // The view comes from the activity's view cache. The Kotlin check throws if the lookup
        // returned null, so a missing ll_loading fails here rather than at setVisibility.
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_loading");
        // The row is made invisible, not gone, so it keeps its layout space.
        linearLayout.setVisibility(View.INVISIBLE);
        ((ImageView) this.loader.activity.findCachedViewById(ResourceIds.iv_loading)).clearAnimation();
    }
}
