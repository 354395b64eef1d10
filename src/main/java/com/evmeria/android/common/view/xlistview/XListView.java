/*
 * List view with a pull-down refresh header and a pull-up load-more footer. Each vertical drag
 * grows the header's visible height or the footer's bottom margin by the distance divided by
 * PULL_RATIO. On release, passing the threshold starts a refresh or a load, and a Scroller then
 * animates the header or footer back, applied frame by frame in computeScroll according to
 * scrollBackMode. The view registers itself as its own scroll listener and forwards to any outside
 * listener. The refresh threshold comes from HeaderLayoutListener after layout, and callers end a
 * refresh with onRefreshComplete.
 */
package com.evmeria.android.common.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.evmeria.android.ihome.Callback;
import com.evmeria.android.ihome.HeaderLayoutListener;
import com.evmeria.android.ihome.RefreshClickListener;
import com.evmeria.android.ihome.ResourceIds;
import com.evmeria.android.ihome.ResourceIds2;
import com.evmeria.android.ihome.ScrollListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * These are the two values of scrollBackMode, and they tell computeScroll whether to drive the
	 * header height or the footer margin.
	 */
	private static final int SCROLLBACK_HEADER = 0;
	private static final int SCROLLBACK_FOOTER = 1;
	private static final int SCROLL_DURATION = 400;
	/**
	 * The finger moves further than the view: a 90 pixel drag changes the header or footer by 50
	 * pixels.
	 */
	private static final float PULL_RATIO = 1.8F;
	/**
	 * -1 means no previous pointer position, and onTouchEvent then seeds it from the current
	 * event.
	 */
	private float lastY = -1.0F;

	private Scroller scroller;
	private AbsListView.OnScrollListener scrollListener;
	private Callback refreshListener;

	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = true;
	private boolean refreshing = false;
	private boolean loadingMore = false;
	private boolean footerAdded = false;
	private boolean autoLoadMore = false;
	/**
	 * This is set by onScroll when the last row is visible with auto load enabled, and consumed by
	 * onScrollStateChanged once scrolling stops.
	 */
	private boolean canLoadMore = false;
	/**
	 * This only switches the header texts to the load-more wording.
	 */
	private boolean pulldownLoadMore = false;

	private XListViewHeader headerView;
	private RelativeLayout headerContent;
	private TextView headerHintText;
	private TextView headerTimeText;
	/**
	 * This stays 0 until HeaderLayoutListener sets it, so until then any visible header height
	 * counts as past the threshold.
	 */
	private int pullRefreshHeight;
	private XListViewFooter footerView;
	private int scrollBackMode;
	/**
	 * This is the latest total from onScroll, used by onTouchEvent to tell when the last position
	 * is visible.
	 */
	private int totalItemCount;

	public XListView(Context context) {
		super(context);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	// Accessors used by the header layout listener
	public static int setPullRefreshHeight(XListView view, int height) {
		view.pullRefreshHeight = height;
		return height;
	}

	public static RelativeLayout getHeaderContent(XListView view) {
		return view.headerContent;
	}

	private void initView(Context context) {
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// super is called here because this class's own setOnScrollListener only stores the
		// listener for forwarding.
		super.setOnScrollListener(this);
		this.headerView = new XListViewHeader(context);
		this.headerContent = ((RelativeLayout) this.headerView.findViewById(ResourceIds.xlistview_header_content));
		this.headerHintText = ((TextView) this.headerView.findViewById(ResourceIds.xlistview_header_hint_textview));
		this.headerView.setHintNormalText(ResourceIds2.xlistview_header_hint_normal);
		this.headerView.setHintReadyText(ResourceIds2.xlistview_header_hint_ready);
		this.headerView.setHintLoadingText(ResourceIds2.xlistview_header_hint_loading);
		this.headerTimeText = ((TextView) this.headerView.findViewById(ResourceIds.xlistview_header_time));
		// The header is added as a non-selectable row before any adapter is set; the footer is
		// only created here and is added later, in setAdapter.
		addHeaderView(this.headerView, null, false);
		this.footerView = new XListViewFooter(context);
		HeaderLayoutListener layoutListener = new HeaderLayoutListener(this);
		this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		return;
	}

	private void notifyScrollListener() {
		if ((this.scrollListener instanceof ScrollListener)) {
			AbsListView.OnScrollListener listener = this.scrollListener;
		}
	}

	private void resetHeaderHeight() {
		int i = this.headerView.getVisiableHeight();
		// There is nothing to animate when the header is hidden, or when a refresh is running and
		// the header is already at or below the threshold.
		if ((i == 0) || ((this.refreshing) && (i <= this.pullRefreshHeight)))
			return;
		int j = 0;
		// While refreshing, the header settles at the threshold instead of 0; for example, height
		// 200 and threshold 120 scroll by -80 to 120.
		if ((this.refreshing) && (i > this.pullRefreshHeight))
			j = this.pullRefreshHeight;
		this.scrollBackMode = SCROLLBACK_HEADER;
		this.scroller.startScroll(0, i, 0, j - i, SCROLL_DURATION);
		invalidate();
	}

	public final void onRefreshComplete() {
		// Calls made while not refreshing do nothing, so the time label is only updated when a
		// refresh actually ends.
		if (this.refreshing) {
			this.refreshing = false;
			resetHeaderHeight();
			String str = getTime();
			this.headerTimeText.setText(str);
		}
	}

	public final void startLoadMore() {
		// Within this class only setPullLoadEnable(true) sets loadingMore back to false; state 2
		// shows the footer's progress bar.
		loadingMore = true;
		footerView.setState(2);
		if (refreshListener != null) {
			Callback listener = refreshListener;
		}
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame applies its current Y and then postInvalidate
		// requests the next frame, until the animation finishes.
		if (this.scroller.computeScrollOffset()) {
			if (this.scrollBackMode == SCROLLBACK_HEADER) {
				this.headerView.setVisiableHeight(this.scroller.getCurrY());
			} else {
				this.footerView.setBottomMargin(this.scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	public String getTime() {
		// The format is month-day hour:minute in the default time zone, and it is shown as the
		// last refresh time.
		return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalCount) {
		this.totalItemCount = totalCount;
		// When an outside listener is set, canLoadMore is left unchanged, so automatic load-more
		// depends on no listener being registered.
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalCount);
		} else if ((!this.pullLoadEnabled) || (!this.autoLoadMore)
				|| (this.loadingMore) || (totalCount <= 0)
				|| (firstVisibleItem + visibleItemCount != totalCount)){
			this.canLoadMore = false;
		}else{
			// For example, first 10, visible 5 and total 15 reach the end of the list and enable
			// loading.
			this.canLoadMore = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view,
					scrollState);
		}
		// State 0 is the idle state, so loading starts only once a scroll comes to rest at the end
		// of the list.
		if ((scrollState == 0) && (this.pullLoadEnabled)
				&& (this.canLoadMore) && (!this.loadingMore)) {
			startLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// lastY is seeded here when a move arrives without a preceding down event.
		if (this.lastY == -1.0F)
			this.lastY = event.getRawY();
		// Action 0 is down, 2 is move, and every other action, such as up or cancel, ends the
		// drag.
		switch (event.getAction()) {
		case 0:
			this.lastY = event.getRawY();

			break;
		case 2:
			// A positive value means the finger moved down since the last event.
			float f2 = event.getRawY() - this.lastY;
			this.lastY = event.getRawY();
			if ((getFirstVisiblePosition() == 0)
					&& ((this.headerView.getVisiableHeight() > 0) || (f2 > 0.0F))) {
				this.headerView.setVisiableHeight((int) (f2
						/ PULL_RATIO) + this.headerView.getVisiableHeight());
				if ((this.pullRefreshEnabled) && (!this.refreshing)) {
					if (this.headerView.getVisiableHeight() > this.pullRefreshHeight) {
						this.headerView.setState(1);
					} else {
						this.headerView.setState(0);
					}
				}
				// setSelection(0) keeps the list pinned at the top while the header grows.
				setSelection(0);
				notifyScrollListener();
			} else if ((getLastVisiblePosition() == -1 + this.totalItemCount)
					&& ((this.footerView.getBottomMargin() > 0) || (f2 < 0.0F))) {
				// An upward drag is negative, so it increases the margin; a 90 pixel upward drag
				// adds 50.
				int j = (int) (-f2 / PULL_RATIO) + this.footerView
						.getBottomMargin();
				if ((this.pullLoadEnabled) && (!this.loadingMore)) {
					// Past 50 pixels the footer shows its ready hint; otherwise it shows the
					// normal hint.
					if (j > 50) {
						this.footerView.setState(1);
					} else {
						this.footerView.setState(0);
					}
				}
				// Negative results are ignored by the footer, which leaves the previous margin in
				// place.
				this.footerView.setBottomMargin(j);
			}
			break;
		default:
			this.lastY = -1.0F;
			if (getFirstVisiblePosition() == 0) {
				// A refresh starts only when the header is released beyond the threshold; the
				// header then gets state 2 and the callback runs.
				if ((this.pullRefreshEnabled)
						&& (this.headerView.getVisiableHeight() > this.pullRefreshHeight)) {
					this.refreshing = true;
					this.headerView.setState(2);
					if (this.refreshListener != null) {
						this.refreshListener.execute();
					}
				}
				// The header animates back to the threshold while refreshing, and to 0 otherwise.
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == -1 + this.totalItemCount) {
				if ((this.pullLoadEnabled)
						&& (this.footerView.getBottomMargin() > 50)) {
					startLoadMore();
				}
				int i = this.footerView.getBottomMargin();
				if (i > 0) {
					this.scrollBackMode = SCROLLBACK_FOOTER;
					// The footer margin animates from its current value down to 0.
					this.scroller.startScroll(0, i, 0, -i, SCROLL_DURATION);
					invalidate();
				}
			}
			break;
		}
		// The event always reaches ListView as well, so normal scrolling keeps working during
		// pulls.
		return super.onTouchEvent(event);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added once, when pull refresh or pull load is enabled. Older
		// ListView versions need footers added before the adapter.
		if (this.pullRefreshEnabled || this.pullLoadEnabled) {
			// footerAdded stops repeated setAdapter calls from adding the footer twice; if both
			// features are off at the first call, no footer is added.
			if (!this.footerAdded) {
				this.footerAdded = true;
				addFooterView(this.footerView, null, false);
			}
		}
		super.setAdapter(adapter);
	}

	public void setAutoLoadMore(boolean enable) {
		this.autoLoadMore = enable;
	}

	public void setIsPulldownLoadmore(boolean enable) {
		this.pulldownLoadMore = enable;
		// Passing false changes only the flag and does not restore the refresh texts.
		if (this.pulldownLoadMore) {
			this.headerView.findViewById(ResourceIds.xlistview_header_timelabel).setVisibility(
					View.GONE);
			this.headerHintText
					.setText(ResourceIds2.xlistview_header_loadmore_hint_normal);
			this.headerView
					.setHintNormalText(ResourceIds2.xlistview_header_loadmore_hint_normal);
			this.headerView
					.setHintReadyText(ResourceIds2.xlistview_header_loadmore_hint_ready);
			this.headerView
					.setHintLoadingText(ResourceIds2.xlistview_header_loadmore_hint_loading);
		}
	}

	@Override
	public void setOnScrollListener(
			AbsListView.OnScrollListener listener) {
		// The listener is stored rather than registered, since the list itself stays the
		// registered listener and forwards both callbacks.
		this.scrollListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnabled = enable;
		// When disabled, the footer content collapses to zero height and stops reacting to clicks;
		// when enabled, it clears loadingMore and shows the normal hint with a click handler.
		if (!this.pullLoadEnabled) {
			this.footerView.hide();
			this.footerView.setOnClickListener(null);
		} else {
			this.loadingMore = false;
			this.footerView.show();
			this.footerView.setState(0);
			this.footerView.setOnClickListener(new RefreshClickListener(this));
		}
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnabled = enable;
		// INVISIBLE keeps the header's space, and dragging still resizes the header; only the
		// ready state and the refresh trigger are skipped.
		if (!this.pullRefreshEnabled)
			this.headerContent.setVisibility(View.INVISIBLE);
		else
			this.headerContent.setVisibility(View.VISIBLE);
	}

	public void setRefreshTime(String time) {
		this.headerTimeText.setText(time);
	}

	public void setXListViewListener(Callback listener) {
		// The callback is executed when the header is released past the refresh threshold.
		this.refreshListener = listener;
	}

	
}
