/*
 * ListView that measures itself to the full height of its rows, so inside a scrolling parent every
 * item is shown without the list scrolling on its own.
 */
package net.cytevel.calendarhelper.lib.view;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;


/**
 * A {@link android.widget.ListView} class that is expandable, which
 * means it will have a height such that no scroll bar is required.
 */
public final class ExpandableHeightListView extends ListView {

	/**
	 * Constructor.
	 *
	 */
	public ExpandableHeightListView(Context context) {
		// A null context or attrs fails the Kotlin parameter check only after super has already
		// run.
		super(context);
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
	}

	/**
	 * Constructor.
	 *
	 */
	public ExpandableHeightListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		}
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            throw null;
        }
	}

	/**
	 * Constructor.
	 *
	 */
	public ExpandableHeightListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            throw null;
        }
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpec = widthMeasureSpec;
		int heightSpec = heightMeasureSpec;
		// The parent's height constraint is replaced by AT_MOST 0xFFFFFF, a bound far above any
		// screen, so ListView measures all its children instead of only the space it was given.
		heightSpec = MeasureSpec.makeMeasureSpec(0xFFFFFF, MeasureSpec.AT_MOST);
		super.onMeasure(widthSpec, heightSpec);
		ViewGroup.LayoutParams params = getLayoutParams();
		// Stores the measured height in the layout params so the parent keeps it; this needs
		// non-null layout params.
		params.height = getMeasuredHeight();
	}
}
