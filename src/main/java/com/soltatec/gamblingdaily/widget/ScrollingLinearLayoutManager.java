/*
 * A LinearLayoutManager subclass that only forwards each constructor to the matching superclass
 * constructor and adds no behaviour of its own.
 */
package com.soltatec.gamblingdaily.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {

	public ScrollingLinearLayoutManager(Context context) {
		super(context);
	}

	public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	/**
	 * RecyclerView uses this four-argument form when the layout manager is named in XML.
	 */
	public ScrollingLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

}
