/*
 * Robolectric tests of the reusable views inside a plain activity. One test checks that the
 * resource-id constants the code reads point to resources with matching type and name. Others
 * drive views with synthetic touches and callbacks: pull-to-load list, swipe-back, slide switch,
 * load-more list, title bar, tips layout, square image, and horizontal strip. show and the
 * explicit looper idles make layout and posted work run before each assertion.
 */
package com.evmeria.android.ihome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.widget.LoadMoreListView;

import com.evmeria.android.common.swipeback.SwipeBackActivity;
import com.evmeria.android.common.swipeback.SwipeBackLayout;
import com.evmeria.android.common.view.squareview.SquareImageView;
import com.evmeria.android.common.view.tipslayout.TipsLayout;
import com.evmeria.android.common.view.titlebar.TitleBar;
import com.evmeria.android.common.view.xlistview.XListView;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.view.HorizontalListView;
import com.evmeria.android.view.RoundProgressBar;
import com.evmeria.android.view.SlipButton_xh;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The reusable views and the resource numbers the code holds. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View v) {
        activity.setContentView(v, new ViewGroup.LayoutParams(-1, -1));
        // Idling the main looper runs the pending layout pass, so sizes and children exist.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // The event is created at screen coordinates and then shifted back by the view's screen
        // position, so getX/getY are view-local while the raw coordinates stay on screen.
        MotionEvent ev = MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0);
        ev.offsetLocation(-at[0], -at[1]);
        v.dispatchTouchEvent(ev);
    }

    @Test
    public void everyNumberTheCodeReadsNamesItsResource() throws Exception {
        // Each entry has the form holder class, resource type, then the field names that class
        // holds.
        String[] read = {"LayoutIds.layout:common_loadmore_footer,swipeback_layout,tipslayout_error_layout,"
                + "tipslayout_loading_layout,titlebar,xlistview_footer,xlistview_header",
                "ResourceIds.id:load_more_progressBar,tipslayout_error_img,tipslayout_error_text,tipslayout_loading_text,"
                + "titlebar_left_layout,titlebar_right_layout,titlebar_right_layout2,titlebar_title,xlistview_footer_content,"
                + "xlistview_footer_progressbar,xlistview_footer_hint_textview,xlistview_header_content,"
                + "xlistview_header_hint_textview,xlistview_header_timelabel,xlistview_header_time,xlistview_header_arrow,"
                + "xlistview_header_progressbar",
                "ResourceIds2.string:xlistview_header_hint_normal,xlistview_header_hint_ready,xlistview_header_hint_loading,"
                + "xlistview_footer_hint_normal,xlistview_footer_hint_ready,xlistview_header_loadmore_hint_normal,"
                + "xlistview_header_loadmore_hint_ready,xlistview_header_loadmore_hint_loading",
                "DrawableIds.drawable:swipeback_shadow_left,swipeback_shadow_right,swipeback_shadow_bottom",
                "Dimens.dimen:toast_margin_buttom"};
        Resources res = activity.getResources();
        for (String line : read) {
            // E.g. "Dimens.dimen:toast_margin_buttom" gives holder Dimens, type dimen and one
            // name, expected to resolve as dimen/toast_margin_buttom.
            String holder = line.substring(0, line.indexOf('.'));
            String type = line.substring(line.indexOf('.') + 1, line.indexOf(':'));
            for (String name : line.substring(line.indexOf(':') + 1).split(",")) {
                // Reads the static int field of that name from the holder class, which must be
                // public.
                int id = Class.forName("com.evmeria.android.ihome." + holder).getField(name).getInt(null);
                assertEquals(holder + "." + name, type + "/" + name,
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void xlistViewPullDownCallsListenerAndShowsHeaderStates() {
        XListView list = new XListView(activity);
        final int[] calls = {0};
        list.setXListViewListener(new Callback() {
            public void execute() {
                calls[0]++;
            }
        });
        list.setIsPulldownLoadmore(true);
        // Two short rows, so the list has content to pull.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        show(list);
        TextView hint = XListView.getHeaderContent(list).findViewById(ResourceIds.xlistview_header_hint_textview);
        // The header starts with its idle pull hint.
        assertEquals("下拉加载更多", hint.getText().toString());

        touch(list, MotionEvent.ACTION_DOWN, 50, 10);
        touch(list, MotionEvent.ACTION_MOVE, 50, 60);
        // A 290 px pull from the down point; the test expects this to be past the release
        // threshold, so the hint changes.
        touch(list, MotionEvent.ACTION_MOVE, 50, 300);
        assertEquals("松开加载更多", hint.getText().toString());
        // Releasing there starts one load, calls the listener once, and shows the loading hint.
        touch(list, MotionEvent.ACTION_UP, 50, 300);
        assertEquals(1, calls[0]);
        assertEquals("正在加载...", hint.getText().toString());

        // done: the header scrolls back shut
        list.onRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // computeScroll is called directly to apply the scroller's final position after the idle.
        list.computeScroll();
        // The header's container has collapsed to zero height.
        assertEquals(0, ((View) XListView.getHeaderContent(list).getParent()).getLayoutParams().height);
    }

    @Test
    public void swipeFromTheLeftEdgeFinishesTheActivity() {
        SwipeBackActivity swiped = Robolectric.buildActivity(SwipeBackActivity.class).setup().visible().get();
        ViewGroup decor = (ViewGroup) swiped.getWindow().getDecorView();
        // The swipe-back layout is expected as the decor view's last child.
        SwipeBackLayout layout = (SwipeBackLayout) decor.getChildAt(decor.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        int w = layout.getWidth();
        assertTrue(w > 0);

        touch(layout, MotionEvent.ACTION_DOWN, w / 2, 100);
        touch(layout, MotionEvent.ACTION_MOVE, w, 100);
        touch(layout, MotionEvent.ACTION_UP, w, 100);
        // The first drag starts mid-screen; the test expects the content to stay in place.
        assertEquals("a drag that starts off the edge moves nothing", 0, SwipeBackLayout.getContentView(layout).getLeft());

        touch(layout, MotionEvent.ACTION_DOWN, 2, 100);
        // Moves in 40 px steps from near the left edge to the middle; the 10 ms sleeps give each
        // event a later time stamp.
        for (int x = 40; x <= w / 2; x += 40) {
            SystemClock.sleep(10);
            touch(layout, MotionEvent.ACTION_MOVE, x, 100);
        }
        assertTrue(SwipeBackLayout.getContentView(layout).getLeft() > 0);
        touch(layout, MotionEvent.ACTION_UP, w / 2, 100);
        // Steps the settle animation for at most 20 × 50 ms = 1 s, or until the activity is
        // finishing.
        for (int i = 0; i < 20 && !swiped.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            layout.computeScroll();
        }
        assertTrue(swiped.isFinishing());
    }

    @Test
    public void viewsOfTheAppLayoutsInflateAndWork() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // the app wall item's download ring
        assertTrue(inflater.inflate(R.layout.appwall_item_view, null)
                .findViewById(R.id.market_item_progress_pause_bar) instanceof RoundProgressBar);

        // the parents' center "default home" switch: sliding it over notifies once
        SlipButton_xh slip = inflater.inflate(R.layout.pc_hd_guide_lockhome_layout, null)
                .findViewById(R.id.config_app_defaulthome_tb);
        final int[] flips = {0};
        slip.bindListener("home", new SlipCheckListener() {
            public void onCheckedChanged() {
                flips[0]++;
            }
        });
        slip.onTouch(slip, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A down at 5 and an up at 110 slide the switch over, which turns it on.
        slip.onTouch(slip, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 110, 5, 0));
        slip.onTouch(slip, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 110, 5, 0));
        // A second touch that moves only 5 px must not turn it back off, so exactly one change is
        // reported.
        slip.onTouch(slip, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 115, 5, 0));
        assertTrue(slip.checked);
        assertEquals(1, flips[0]);

        // the store's app list asks for the next page at its end
        LoadMoreListView more = inflater.inflate(R.layout.appstore_applist_fragment, null).findViewById(R.id.market_lml);
        final int[] pages = {0};
        more.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public boolean onLoadMore() {
                pages[0]++;
                return true;
            }
        });
        more.onScrollStateChanged(more, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        // First visible 10 plus 5 visible equals the total of 15, so the list's end is showing.
        more.onScroll(more, 10, 5, 15);
        more.onScroll(more, 10, 5, 15);
        // A second end scroll while the first page is still loading must not ask again.
        assertEquals("one request until the page is in", 1, pages[0]);
        // Completing with false: after this, reaching the end asks for nothing more.
        more.onLoadMoreComplete(false);
        more.onScroll(more, 10, 5, 15);
        assertEquals("no more pages", 1, pages[0]);
    }

    @Test
    public void viewsOfTheReadmeExampleInflateAndWork() {
        // Shared attributes: the title text and a 2:1 width-to-height weight for the square view.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.titleName, "Settings")
                .addAttribute(R.attr.width_weight, "2")
                .addAttribute(R.attr.height_weight, "1").build();
        TitleBar bar = new TitleBar(activity, attrs);
        assertEquals("Settings", bar.getText());

        TipsLayout tips = new TipsLayout(activity, null);
        tips.addView(tips.getErrorLayout());
        assertEquals("加载失败，点击重试",
                ((TextView) tips.findViewById(ResourceIds.tipslayout_error_text)).getText().toString());
        assertTrue(tips.getLoadingLayout().findViewById(ResourceIds.tipslayout_loading_text) != null);

        SquareImageView square = new SquareImageView(activity, attrs);
        FrameLayout frame = new FrameLayout(activity);
        // The square is given 300 by 10, but its weights decide its height.
        frame.addView(square, new FrameLayout.LayoutParams(300, 10));

        // a sideways list: each item here is as wide as the list; dragging left brings the next one
        HorizontalListView strip = new HorizontalListView(activity, null);
        strip.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View item = super.getView(position, convertView, parent);
                item.setMinimumWidth(200);
                return item;
            }
        });
        final int[] clicked = {-1};
        strip.setOnItemClickListener((parent, view, position, id) -> clicked[0] = position);
        frame.addView(strip, new FrameLayout.LayoutParams(300, 100, android.view.Gravity.BOTTOM));
        frame.addView(bar, new FrameLayout.LayoutParams(-1, -2));
        show(frame);
        // 300 px width × height weight 1 / width weight 2 = 150 px, regardless of the 10 px the
        // frame asked for.
        assertEquals(150, square.getHeight());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.titlebar_height), bar.getHeight());

        // A 200 px leftward drag on a 300 px strip of 200 px items: item "a" (0 to 200) ends
        // exactly at the left edge, is dropped, and "b" becomes the first child at 0.
        touch(strip, MotionEvent.ACTION_DOWN, 250, 50);
        touch(strip, MotionEvent.ACTION_MOVE, 150, 50);
        touch(strip, MotionEvent.ACTION_MOVE, 50, 50);
        touch(strip, MotionEvent.ACTION_UP, 50, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", ((TextView) strip.getChildAt(0)).getText().toString());
        touch(strip, MotionEvent.ACTION_DOWN, 50, 20);
        touch(strip, MotionEvent.ACTION_UP, 50, 20);
        // Idles long enough for any delayed work the tap posted to run before checking the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The tap at x 50 lands on "b", adapter position 1.
        assertEquals(1, clicked[0]);
    }
}
