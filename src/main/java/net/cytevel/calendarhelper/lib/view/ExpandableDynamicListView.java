/*
 * DragListView whose measured height is its full content height. It grows to show every row inside
 * a scrolling parent instead of scrolling itself.
 */
package net.cytevel.calendarhelper.lib.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.woxthebox.draglistview.DragListView;


/**
 * A {@link com.woxthebox.draglistview.DragListView} class that is expandable, which
 * means it will have a height such that no scroll bar is required.
 */

public final class ExpandableDynamicListView extends DragListView {

	public ExpandableDynamicListView(Context context) {
		super(context);
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
	}

    public ExpandableDynamicListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkNotNullParameter(attributeSet, "attrs");
            throw null;
        }
    }

	public ExpandableDynamicListView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attributeSet == null) {
            Intrinsics.checkNotNullParameter(attributeSet, "attrs");
            throw null;
        }
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The incoming height spec is ignored. AT_MOST with 0xFFFFFF is a bound far above any
		// screen, so the list measures to the height of its content.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST));
		ViewGroup.LayoutParams params = getLayoutParams();
		// Writing the measured height into the layout params makes later layout passes keep it.
		// getLayoutParams is null until the view has a parent or explicit params, and this line
		// would then throw.
		params.height = getMeasuredHeight();
	}
}
