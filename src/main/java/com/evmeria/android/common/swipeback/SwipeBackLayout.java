/*
 * Wraps an activity's whole content so the user can drag it off-screen from an enabled edge.
 * attachToActivity must run first: it moves the decor's first child inside this layout, which then
 * becomes contentView, the only child that onLayout places. Touch events go to a ViewDragHelper
 * whose SwipeBackDragHelper callback reads and writes this layout's private state through the
 * static accessors at the bottom (tracking edge, scroll percent, content offset). The helper moves
 * contentView directly, and computeScroll keeps its settle animation running frame by frame. While
 * a drag or settle is active, drawChild paints a shadow along the side of the content that faces
 * the tracked edge.
 */
package com.evmeria.android.common.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evmeria.android.ihome.DrawableIds;
import com.evmeria.android.ihome.StyleableResources;
import com.evmeria.android.ihome.SwipeBackDragHelper;
import com.evmeria.android.ihome.SwipeListener;
import com.evmeria.android.ihomehd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds an activity's content; a drag from an enabled edge moves the content away with a shadow
 * beside it, and the activity finishes once it is fully out (SwipeBackDragHelper).
 */
public class SwipeBackLayout extends FrameLayout {

	/**
	 * Indexed by the edge-flag style attribute: 0 left, 1 right, 2 bottom, 3 all three edges.
	 */
	private static final int[] EDGE_FLAGS = { ViewDragHelper.EDGE_LEFT, ViewDragHelper.EDGE_RIGHT,
			ViewDragHelper.EDGE_BOTTOM, ViewDragHelper.EDGE_ALL };

	private int edgeFlag;
	private int trackingEdge;
	/**
	 * Fraction of the width or height the callback reads through getScrollThreshold; nothing shown
	 * here changes the 0.3 default.
	 */
	private float scrollThreshold = 0.3f;
	/**
	 * Written only by the drag callback through setScrollPercent.
	 */
	private float scrollPercent;
	private Activity activity;
	private View contentView;
	private final ViewDragHelper dragHelper;
	private List<SwipeListener> listeners;
	private Drawable shadowLeft;
	private Drawable shadowRight;
	private Drawable shadowBottom;
	/**
	 * Offset at which onLayout places contentView; the callback updates it as the content moves,
	 * so a relayout mid-drag keeps the content where it was dragged instead of snapping back to 0.
	 */
	private int contentLeft;
	private int contentTop;
	/**
	 * Set only while onLayout lays out the child, so that requestLayout calls made during it are
	 * dropped.
	 */
	private boolean inLayout;
	private final Rect tmpRect = new Rect();

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, R.attr.SwipeBackLayoutStyle);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		// Built before the attributes are read, because setEdgeFlag and setEdgeSize below forward
		// to it.
		dragHelper = new ViewDragHelper(this, new SwipeBackDragHelper(this, (byte) 0));
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.SwipeBackLayout, defStyle, 0);
		// The -1 default marks a missing attribute; only a positive size replaces the helper's own
		// 20 dp default.
		int edgeSize = a.getDimensionPixelSize(0, -1);
		if (edgeSize > 0)
			dragHelper.setEdgeSize(edgeSize);
		setEdgeFlag(EDGE_FLAGS[a.getInt(1, 0)]);
		shadowLeft = getResources().getDrawable(a.getResourceId(2, DrawableIds.swipeback_shadow_left));
		shadowRight = getResources().getDrawable(a.getResourceId(3, DrawableIds.swipeback_shadow_right));
		shadowBottom = getResources().getDrawable(a.getResourceId(4, DrawableIds.swipeback_shadow_bottom));
		a.recycle();
	}

	public void setEdgeFlag(int edgeFlag) {
		this.edgeFlag = edgeFlag;
		dragHelper.setEdgeTrackingEnabled(edgeFlag);
	}

	public void addSwipeListener(SwipeListener listener) {
		if (listeners == null)
			listeners = new ArrayList<SwipeListener>();
		listeners.add(listener);
	}

	/**
	 * Moves the activity's decor content into this layout and this layout into the decor.
	 */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		// Looks up the theme's windowBackground resource id; 0 if the theme has none.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		int background = a.getResourceId(0, 0);
		a.recycle();
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		// Gives the moved content the window background, so it is painted opaque while it slides
		// over whatever lies beneath.
		decorChild.setBackgroundResource(background);
		// The child must leave the decor before addView, since a view may have only one parent.
		decor.removeView(decorChild);
		addView(decorChild);
		contentView = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The helper sees every event here; it returns true only once a drag has begun, which
		// takes the rest of the gesture away from the children.
		return dragHelper.shouldInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		dragHelper.processTouchEvent(event);
		// Always claims the event so later events of the same gesture keep arriving here.
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Only contentView is laid out, at the dragged offset, not at the frame's usual position.
		inLayout = true;
		if (contentView != null)
			contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
					contentTop + contentView.getMeasuredHeight());
		inLayout = false;
	}

	@Override
	public void requestLayout() {
		// Dropping requests made during onLayout stops the child's layout from scheduling another
		// layout pass in a loop.
		if (!inLayout)
			super.requestLayout();
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean ret = super.drawChild(canvas, child, drawingTime);
		// The shadow is drawn only while dragging or settling, and only after the content itself,
		// so it sits beside the content's hit rect.
		if (child == contentView && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
			child.getHitRect(tmpRect);
			// Left is tested first, so if several edge bits are set, the left shadow wins over
			// right and bottom.
			if ((trackingEdge & ViewDragHelper.EDGE_LEFT) != 0) {
				shadowLeft.setBounds(tmpRect.left - shadowLeft.getIntrinsicWidth(), tmpRect.top, tmpRect.left, tmpRect.bottom);
				shadowLeft.draw(canvas);
			} else if ((trackingEdge & ViewDragHelper.EDGE_RIGHT) != 0) {
				shadowRight.setBounds(tmpRect.right, tmpRect.top, tmpRect.right + shadowRight.getIntrinsicWidth(), tmpRect.bottom);
				shadowRight.draw(canvas);
			} else if ((trackingEdge & ViewDragHelper.EDGE_BOTTOM) != 0) {
				shadowBottom.setBounds(tmpRect.left, tmpRect.bottom, tmpRect.right, tmpRect.bottom + shadowBottom.getIntrinsicHeight());
				shadowBottom.draw(canvas);
			}
		}
		return ret;
	}

	@Override
	public void computeScroll() {
		// Each frame advances the settle animation one step; postInvalidate asks for the next
		// frame until the helper goes idle.
		if (dragHelper.continueSettling())
			postInvalidate();
	}

	// Accessors used by the drag callback
	public static int getEdgeFlag(SwipeBackLayout l) {
		return l.edgeFlag;
	}

	public static int getTrackingEdge(SwipeBackLayout l) {
		return l.trackingEdge;
	}

	/**
	 * The setters return the value they store so the callback can assign and use it in one
	 * expression.
	 */
	public static int setTrackingEdge(SwipeBackLayout l, int edge) {
		l.trackingEdge = edge;
		return edge;
	}

	public static float getScrollPercent(SwipeBackLayout l) {
		return l.scrollPercent;
	}

	public static float setScrollPercent(SwipeBackLayout l, float percent) {
		l.scrollPercent = percent;
		return percent;
	}

	public static float getScrollThreshold(SwipeBackLayout l) {
		return l.scrollThreshold;
	}

	public static Drawable getShadowLeft(SwipeBackLayout l) {
		return l.shadowLeft;
	}

	public static Drawable getShadowRight(SwipeBackLayout l) {
		return l.shadowRight;
	}

	public static Drawable getShadowBottom(SwipeBackLayout l) {
		return l.shadowBottom;
	}

	public static ViewDragHelper getDragHelper(SwipeBackLayout l) {
		return l.dragHelper;
	}

	public static View getContentView(SwipeBackLayout l) {
		return l.contentView;
	}

	public static int setContentLeft(SwipeBackLayout l, int left) {
		l.contentLeft = left;
		return left;
	}

	public static int setContentTop(SwipeBackLayout l, int top) {
		l.contentTop = top;
		return top;
	}

	public static List<SwipeListener> getListeners(SwipeBackLayout l) {
		return l.listeners;
	}

	public static Activity getActivity(SwipeBackLayout l) {
		return l.activity;
	}
}
