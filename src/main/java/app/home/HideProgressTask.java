package app.home;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources.ResourceIds;
import kotlin.jvm.internal.Intrinsics;
import net.cytevel.calendarhelper.main.MainActivity;

/**
 * Ends the loading state: hides the loading row and stops its spinner animation.
 */
public final class HideProgressTask implements Runnable {
    public final MainActivity.Loader this$0;

    public HideProgressTask(MainActivity.Loader loader) {
        this.this$0 = loader;
    }

    public final void run() {
        LinearLayout linearLayout = (LinearLayout) this.this$0.this$0.findCachedViewById(ResourceIds.ll_loading);
        Intrinsics.checkExpressionValueIsNotNull(linearLayout, "ll_loading");
        // 4 is View.INVISIBLE, so the hidden row still keeps its layout space.
        linearLayout.setVisibility(4);
        ((ImageView) this.this$0.this$0.findCachedViewById(ResourceIds.iv_loading)).clearAnimation();
    }
}
