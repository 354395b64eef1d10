/*
 * Implements drag and drop for one page of the app wall. Most shared state lives in static
 * AppWallConfig fields, so the pages and the outer pager see the same drag. Each down event
 * installs a DragLongClickListener built from that event. A drag counts as active once startDrag
 * has added the floating image and dragPosition is valid. During a drag, onTouchEvent moves that
 * image in its own WindowManager window and tracks the top remove area. It counts moves at a
 * screen edge to switch pages, and counts moves over another item before animating the items in
 * between one cell along. Up or cancel removes the image, refreshes the adapter and reports the
 * drop.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.evmeria.android.ihome.AnimationEndListener;
import com.evmeria.android.ihome.AppWallConfig;
import com.evmeria.android.ihome.AppWallGridAdapter;
import com.evmeria.android.ihome.DragLongClickListener;
import com.evmeria.android.ihome.DragPositionListener;
import com.evmeria.android.ihome.DragActionListener;
import com.evmeria.android.ihomehd.R;

/**
 * 配置应用墙的可拖动GridView（一页一个）：长按拖动调整位置、拖到边缘翻页、拖到顶部移除区删除。
 * 适配器的数据是SparseArray<Object>，type对应["4"]（11=添加，12=删除，不可拖动）。
 * 事件（DragActionListener.onScroll）：0=翻页(新页)，1=开始拖动，2=进入移除区，3=离开移除区，4=放下，5=放在移除区(原页)。
 * 跨页移动通过DragPositionListener.onDrag(拖动项, 悬停项, 页偏移)通知。两个监听者都可以不设。
 */
public class DragGridView extends GridView {

	private Bitmap dragBitmap;// 拖动时的图片
	private ImageView dragImage;// 拖动时浮在窗口上的图片
	private View dragItemView = null;// 拖动项对应的VIEW
	private Vibrator vibrator;
	private WindowManager windowManager;
	private WindowManager.LayoutParams dragParams;
	private int dragPosition;// 当前拖动项的下标
	private int startPosition;// 拖动项的原始下标
	private int dropPosition;// 悬停项的下标
	private int downX;// 按下时的X坐标
	private int downY;// 按下时的Y坐标
	private int dragThreshold;// 移除区的Y阈值
	private DragActionListener pageListener;
	private DragPositionListener itemChangeListener;
	private int pageOffset;// 拖动过程中跨页的页面偏移值
	/**
	 * moveDelta is the signed cell distance of the current swap.
	 */
	private int moveDelta;
	/**
	 * The item hovered over on the last move, used to count how long the finger stays on it.
	 */
	private int lastDropPosition;
	private int edgeCounter = 0;// 手指停在边缘的次数
	private int hoverCounter = 0;// 悬停处的停顿次数
	private String lastAnimationTag;// 落在悬停位置的动画的标识

	public DragGridView(Context context) {
		super(context);
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 未拖动时不处理MOVE，由外层分页布局翻页
		if (!AppWallConfig.dragging && ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Returning true consumes the move without passing it to the grid, so the grid neither
			// scrolls nor presses its items.
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			// 长按发生在ACTION_DOWN之后，在此绑定长按监听
			this.setOnItemLongClickListener(new DragLongClickListener(this, ev));
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * Forwards an event code and its index; with no listener set, the event is dropped.
	 */
	private void onScroll(int what, int index) {
		if (this.pageListener != null) {
			this.pageListener.onScroll(what, index);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a drag in progress is handled here; otherwise the grid's normal handling applies.
		if (this.dragImage != null && this.dragPosition != GridView.INVALID_POSITION) {
			// Raw coordinates are screen positions, matching the floating window and the
			// AppWallConfig screen sizes; pointToPosition below uses the view-local ones instead.
			int x = (int) ev.getRawX();
			int y = (int) ev.getRawY();
			switch (ev.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				this.windowManager.removeView(this.dragImage);
				this.dragImage = null;
				((AppWallGridAdapter) getAdapter()).setAnimationSuppressed(true);
				((AppWallGridAdapter) getAdapter()).notifyDataSetChanged();
				AppWallConfig.dragging = false;
				// A drop over the remove area stores the dragged position globally and reports
				// event 5 with the page the drag began on. For example, current page 3 after two
				// switches to the right gives page 1.
				if (AppWallConfig.overTopArea) {
					AppWallConfig.overTopArea = false;
					AppWallConfig.droppedPosition = this.dragPosition;
					onScroll(5, AppWallConfig.currentPage - this.pageOffset);
				} else {
					// Other drops report event 4 with a fixed negative index; the item-change
					// listener hears of the move only when the page changed.
					onScroll(4, -300);
					if (this.pageOffset != 0 && this.itemChangeListener != null) {
						this.itemChangeListener.onDrag(this.dragPosition, this.dropPosition, this.pageOffset);
					}
				}
				// Reset so the next drag counts its page switches from zero.
				this.pageOffset = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				View img = this.dragItemView.findViewById(R.id.appwall_item_img);
				// Centres the floating image on the finger. For example, a 96 px icon at raw x 500
				// puts the window at x 452.
				this.dragParams.x = x - img.getWidth() / 2;
				this.dragParams.y = y - img.getHeight() / 2;
				// A tenth of the screen height, recomputed on every move; for example, 120 px on a
				// 1200 px screen.
				this.dragThreshold = AppWallConfig.screenHeight / 10;
				this.windowManager.updateViewLayout(this.dragImage, this.dragParams);

				// Event 2 fires while the finger is above the threshold and overTopArea is false;
				// event 3 fires while overTopArea is true and the finger is below the threshold.
				if (!AppWallConfig.overTopArea && y < this.dragThreshold) {
					onScroll(2, -100);
				} else {
					if (AppWallConfig.overTopArea && y > this.dragThreshold) {
						onScroll(3, -200);
					}
					// 在边缘停留超过5次才翻页
					if ((x >= AppWallConfig.screenWidth - 64 * AppWallConfig.density || x <= 64 * AppWallConfig.density)
							&& !AppWallConfig.pageSwitching) {
						this.edgeCounter++;
					} else {
						this.edgeCounter = 0;
					}
					// The sixth consecutive move in the band switches the page, and the counter
					// restarts, so the next switch needs six more.
					if (this.edgeCounter > 5) {
						this.edgeCounter = 0;
						AppWallConfig.previousPage = AppWallConfig.currentPage;
						// previousPage is saved before any change; nothing switches at the last
						// page going right or at page 0 going left, and pageSwitching then blocks
						// edge counting until it is cleared.
						if (x >= AppWallConfig.screenWidth - 64 * AppWallConfig.density && AppWallConfig.currentPage < AppWallConfig.pageCount - 1) {
							AppWallConfig.pageSwitching = true;
							// pageOffset is the net number of pages moved during this drag: +1 for
							// each switch right and -1 for each switch left.
							this.pageOffset++;
							onScroll(0, ++AppWallConfig.currentPage);
						} else if (x <= 64 * AppWallConfig.density && AppWallConfig.currentPage > 0) {
							AppWallConfig.pageSwitching = true;
							this.pageOffset--;
							onScroll(0, --AppWallConfig.currentPage);
						}
					}
				}

				// Uses view-local coordinates, since pointToPosition works in this view's space.
				this.dropPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY());
				// 跨页后、在移除区、不在任何项上或在自身上时，不在页内交换
				if (this.pageOffset != 0 || y <= this.dragThreshold || this.dropPosition == INVALID_POSITION
						|| this.dropPosition == this.dragPosition) {
					return super.onTouchEvent(ev);
				}
				SparseArray<Object> dropThing = (SparseArray<Object>) this.getAdapter().getItem(this.dropPosition);
				// Key 4 holds the item type; hovering over type 11 or 12 never starts a swap.
				if ((Integer) dropThing.get(4) == 11 || (Integer) dropThing.get(4) == 12) {
					return super.onTouchEvent(ev);
				}
				// Each swap is measured from the original position, not from where the last
				// animation left the item.
				if (this.dragPosition != this.startPosition) {
					this.dragPosition = this.startPosition;
				}
				// 悬停的持续次数必须够多才交换
				if (this.lastDropPosition == this.dropPosition) {
					this.hoverCounter++;
				} else {
					this.hoverCounter = 0;
					this.lastDropPosition = this.dropPosition;
				}
				// The swap happens on the 22nd consecutive move over the same item: the first move
				// sets the counter to 0, and 21 more raise it above 20.
				if (this.hoverCounter > 20) {
					this.hoverCounter = 0;
				} else {
					return super.onTouchEvent(ev);
				}
				// Signed distance. For example, dragging from 2 to 5 gives 3, and items 3, 4 and 5
				// each shift back one cell.
				this.moveDelta = this.dropPosition - this.dragPosition;
				int moveAbs = Math.abs(this.moveDelta);
				// 拖动项与悬停项之间的每一项移一格
				for (int i = 0; i < moveAbs; ++i) {
					int offsetPosition = this.moveDelta > 0 ? this.dragPosition + 1 : this.dragPosition - 1;
					// The child index is the adapter position minus the first visible position,
					// because the grid holds views only for visible items.
					ViewGroup moveViewGroup = (ViewGroup) this.getChildAt(offsetPosition - getFirstVisiblePosition());
					TranslateAnimation moveAnimation = InScrollDragGridView.shiftAnimation(this.dragPosition, offsetPosition);
					this.dragPosition = offsetPosition;
					if (this.dragPosition == this.dropPosition) {
						// Keeps the tag of the animation that ends on the hovered cell;
						// getLastAnimationTag returns it.
						this.lastAnimationTag = moveAnimation.toString();
					}
					// Each animation gets a new end listener that holds this grid and its adapter.
					moveAnimation.setAnimationListener(new AnimationEndListener(this, (AppWallGridAdapter) this.getAdapter()));
					moveViewGroup.startAnimation(moveAnimation);
				}
				break;
			}
		}
		// Every path that reaches here also passes the event to GridView.
		return super.onTouchEvent(ev);
	}

	public void setOnItemChangeListener(DragPositionListener itemChangeListener) {
		this.itemChangeListener = itemChangeListener;
	}

	public void setPageListener(DragActionListener pageListener) {
		this.pageListener = pageListener;
	}

	/**
	 * 拖动项变半透明并隐藏文字，把图片作为浮动窗口放在触摸点，通知开始拖动（事件1）。
	 */
	public static void startDrag(DragGridView gv, Bitmap bitmap, int x, int y) {
		((AppWallGridAdapter) gv.getAdapter()).setAnimationSuppressed(false);
		((ImageView) gv.dragItemView.findViewById(R.id.appwall_item_img)).setAlpha(60);
		// Only the text is hidden; the icon stays at alpha 60 out of 255, so its cell remains
		// faintly visible.
		gv.dragItemView.findViewById(R.id.appwall_item_text).setVisibility(View.INVISIBLE);

		gv.dragParams = new WindowManager.LayoutParams();
		gv.dragParams.format = PixelFormat.TRANSLUCENT;
		// Top-left gravity makes x and y absolute screen offsets, the same space as getRawX and
		// getRawY.
		gv.dragParams.gravity = Gravity.LEFT | Gravity.TOP;
		gv.dragParams.x = x - gv.dragItemView.findViewById(R.id.appwall_item_img).getWidth() / 2;
		gv.dragParams.y = y - gv.dragItemView.findViewById(R.id.appwall_item_img).getHeight() / 2;
		gv.dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		gv.dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_LAYOUT_NO_LIMITS lets the image follow the finger past the screen edges.
		gv.dragParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		gv.dragImage = new ImageView(gv.getContext());
		gv.dragImage.setImageBitmap(bitmap);
		// The floating view stays on screen until onTouchEvent removes it on up or cancel.
		gv.windowManager.addView(gv.dragImage, gv.dragParams);
		gv.onScroll(1, -100);
	}

	public static Vibrator getVibrator(DragGridView gv) {
		return gv.vibrator;
	}

	/**
	 * Each static setter returns the value it stored, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setDownX(DragGridView gv, int x) {
		gv.downX = x;
		return x;
	}

	public static int getDownX(DragGridView gv) {
		return gv.downX;
	}

	public static int setDownY(DragGridView gv, int y) {
		gv.downY = y;
		return y;
	}

	public static int getDownY(DragGridView gv) {
		return gv.downY;
	}

	public static int setDragPosition(DragGridView gv, int position) {
		gv.dragPosition = position;
		return position;
	}

	public static int getDragPosition(DragGridView gv) {
		return gv.dragPosition;
	}

	public static int setDropPosition(DragGridView gv, int position) {
		gv.dropPosition = position;
		return position;
	}

	public static int getDropPosition(DragGridView gv) {
		return gv.dropPosition;
	}

	public static int setStartPosition(DragGridView gv, int position) {
		gv.startPosition = position;
		return position;
	}

	public static int getStartPosition(DragGridView gv) {
		return gv.startPosition;
	}

	public static View setDragItemView(DragGridView gv, View view) {
		gv.dragItemView = view;
		return view;
	}

	public static View getDragItemView(DragGridView gv) {
		return gv.dragItemView;
	}

	public static Bitmap setDragBitmap(DragGridView gv, Bitmap bitmap) {
		gv.dragBitmap = bitmap;
		return bitmap;
	}

	public static Bitmap getDragBitmap(DragGridView gv) {
		return gv.dragBitmap;
	}

	public static String getLastAnimationTag(DragGridView gv) {
		return gv.lastAnimationTag;
	}
}
