/*
 * A ListView that asks a listener for the next page once the user scrolls to the last row, showing
 * a progress-bar footer while loading. The list registers itself as its own scroll listener, and
 * any outside scroll listener is stored and forwarded to. onScroll decides when to load and
 * onScrollStateChanged records whether a scroll is in progress. The caller must end each load with
 * onLoadMoreComplete, which clears the loading flag and says whether another page exists. The
 * footer is added either at construction, in footer-padding mode, or when the load-more listener
 * is set.
 */
package androidx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evmeria.android.ihome.LayoutIds;
import com.evmeria.android.ihome.ResourceIds;
import com.evmeria.android.ihome.StyleableResources;

public class LoadMoreListView extends ListView implements
        AbsListView.OnScrollListener {
    private OnLoadMoreListener mOnLoadMoreListener;

    private RelativeLayout mFooterView;
    private ProgressBar mProgressBarLoadMore;

    /**
     * Outside scroll listener. It is kept here because the list's own listener slot is taken by
     * this class.
     */
    private AbsListView.OnScrollListener mOnScrollListener;

    private LayoutInflater mInflater;

    /**
     * Set before the listener is called, so further scroll events cannot start a second load. It
     * is cleared only in onLoadMoreComplete.
     */
    private boolean mIsLoadingMore = false;

    /**
     * Last state from onScrollStateChanged. It is read by onScroll so that loading starts only
     * while the list is being scrolled, not while it is idle.
     */
    private int mCurrentScrollState;
    private boolean isloadNext = true;// 是否需要下一页的标示

    private static final String LOG_TAG = "LoadMoreListView";

    //是否支持加载更多footer滚动
    private boolean isFooterPadding = false;

    public LoadMoreListView(Context context) {
        super(context);
        init(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every constructor runs init, so each instance has a footer and receives its own
        // scroll callbacks.
        init(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * In footer-padding mode INVISIBLE keeps the footer's space, so the rows do not jump.
     * Otherwise GONE collapses the progress bar.
     */
    private void hideLoadMoreView() {
        if (isFooterPadding) {
            mProgressBarLoadMore.setVisibility(View.INVISIBLE);
        } else {
            mProgressBarLoadMore.setVisibility(View.GONE);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mFooterView = (RelativeLayout) mInflater.inflate(LayoutIds.common_loadmore_footer, this, false);
        mProgressBarLoadMore = (ProgressBar) mFooterView.findViewById(ResourceIds.load_more_progressBar);

        // With the one-argument constructor attrs is null, so only defaults come back. Index 0 is
        // the first attribute in the styleable array.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.loadmore_listview);
        if (a != null) {
            isFooterPadding = a.getBoolean(0, false);
            a.recycle();
        }

        //在LoadMoreListView setAdapter之前设置isFooterPadding
        if (isFooterPadding) {
            int oldHeight = mProgressBarLoadMore.getLayoutParams().height;
            int oldWidth = mProgressBarLoadMore.getLayoutParams().width;
            // The progress bar is forced to 57dp. For example, at density 2 newHeight is 114 px,
            // and an inflated height of 80 px gives 34 px of bottom padding.
            int newHeight = Math.round(57 * getResources().getDisplayMetrics().density);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(oldWidth, newHeight);
            mProgressBarLoadMore.setLayoutParams(params);
            int newPadding = newHeight - oldHeight;
            mProgressBarLoadMore.setPadding(0, 0, 0, newPadding);
            // In this mode the footer is added here, before setAdapter, and starts hidden.
            // setOnLoadMoreListener then skips adding it.
            addFooterView(mFooterView);
            hideLoadMoreView();
        }

        // super is used because this class's own setOnScrollListener only stores the outside
        // listener.
        super.setOnScrollListener(this);
    }

    private void showLoadMoreView() {
        mProgressBarLoadMore.setVisibility(View.VISIBLE);
    }


    public boolean onLoadMore() {
        Log.i(LOG_TAG, "onLoadMore");
        if (null != mOnLoadMoreListener) {
            return mOnLoadMoreListener.onLoadMore();
        }
        return false;
    }

    public void onLoadMoreComplete() {
        onLoadMoreComplete(true);
    }

    /**
     * Passing false means no next page: onScroll stops starting loads until this is called again
     * with true.
     */
    public void onLoadMoreComplete(boolean isloadNext) {
        mIsLoadingMore = false;
        this.isloadNext = isloadNext;
        hideLoadMoreView();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (null != mOnScrollListener) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        if (null == mOnLoadMoreListener) {
            return;
        }
        // When every row, footer included, fits on screen there is nothing to scroll to. For
        // example, 3 rows plus the footer give 4 == 4, so the footer is hidden and no load starts.
        if (visibleItemCount == totalItemCount) {
            hideLoadMoreView();
            return;
        }

        // True when the last row is visible. For example, first 10 plus visible 5 reaches a total
        // of 15.
        boolean loadMore = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount);

        if (!isloadNext) {
            return;
        }

        if (!mIsLoadingMore && loadMore && mCurrentScrollState != SCROLL_STATE_IDLE) {
            mIsLoadingMore = true;
            // If the listener returns false, the footer stays hidden, but mIsLoadingMore stays
            // true until onLoadMoreComplete is called.
            if (onLoadMore()) {
                showLoadMoreView();
            }
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stored before forwarding, so onScroll calls made while the state changes see the new
        // state.
        mCurrentScrollState = scrollState;

        if (null != mOnScrollListener) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);

        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    
    /**
     * Register a callback to be invoked when this list reaches the end (last
     * item be visible)
     *
     * @param onLoadMoreListener The callback to run.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
        if (!isFooterPadding) {
            // The footer is added as not selectable, so it cannot be clicked like a data row.
            addFooterView(mFooterView, null, false);
        }
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnLoadMoreListener {
        /**
         * Called when the list reaches the last item (the last item is visible
         * to the user) A call to {@link LoadMoreListView#onLoadMoreComplete()} is expected to
         * indicate that the loading has completed.
         *
         * @return true to show the loading footer.
         */
        boolean onLoadMore();
    }
    
}
