/*
 * A ListView that moves its selection to the last row whenever its size changes, so the bottom of
 * the list stays in view after a resize.
 */
package androidx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class BottomStickListView extends ListView {

	public BottomStickListView(Context context) {
		super(context);
	}

	public BottomStickListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BottomStickListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// getCount() counts header and footer views too, so the row selected here can be a footer
		// rather than the last data item.
		setSelection(getCount() - 1);
	}
}
