/*
 * A GridView whose items can be picked up and moved. A long-click listener is installed on each
 * ACTION_DOWN, and a drag becomes active once showDragImage has put a floating copy of the item
 * into its own window. While the finger moves, onTouchEvent keeps that window under the finger. It
 * reports top-area and side-edge events to the PageListener, switching pages after the finger
 * stays near an edge. When the finger rests long enough on another item, it slides the items in
 * between with shiftAnimation. On release the floating window is removed, the shared
 * AppWallConfig.dragging flag is cleared and the drop is reported. The static get/set methods
 * expose the drag state to code outside the class.
 */
package com.evmeria.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;

import com.evmeria.android.ihome.AppWallConfig;
import com.evmeria.android.ihome.AppWallGridAdapter;
import com.evmeria.android.ihome.DragAnimationListener;
import com.evmeria.android.ihome.InScrollDragLongClickListener;
import com.evmeria.android.ihome.CrossPageMoveListener;
import com.evmeria.android.ihome.PageListener;
import com.evmeria.android.ihomehd.R;

/**
 * 支持拖动调整位置，因为适配器取得的数据是SparseArray<Object>，因此type对应SparseArray的["4"]
 * */
public class InScrollDragGridView extends GridView {

	/**
	 * 可拖动移动时的图片
	 * */
	private Bitmap dragBitmap;
	/**
	 * 拖动时浮在窗口上的图片
	 * */
	private ImageView dragImage;
	/**
	 * 可拖动移动的item对应的VIEW
	 * */
	private View dragView = null;
	/**
	 * Obtained in every constructor and only handed out through getVibrator.
	 */
	private Vibrator vibrator;
	private WindowManager windowManager;// 窗口管理者，用来扔出拖动的view
	private WindowManager.LayoutParams dragParams;// 窗口的属性集
	/**
	 * While dragging, this is the slot the dragged item occupies in the shift sequence;
	 * onTouchEvent handles a drag only while it is not INVALID_POSITION.
	 */
	private int dragPosition;// 当前拖动项的下标
	/**
	 * Each new shift sequence restarts from this slot, so shifts are always counted from the
	 * item's original position.
	 */
	private int originPosition;// 当前编辑项的原始下标
	private int hoverPosition;// 当前拖动项的悬浮项（用来交换被拖动项目与悬浮项的）
	private int touchX;// 手指触摸的X坐标，用来判断是否要换页（滑动到达某特定位置）
	private int touchY;// 手指触摸的Y坐标，用来判断此刻悬浮项的位置（悬浮项改变之后需要更改交换项的位置）
	/**
	 * Only stored and read through the static accessors.
	 */
	private int pageIndex;// 分页下标
	private int pageCount;// 分页总数
	/**
	 * Recomputed on every move as a tenth of the screen height; with a 1280 px screen the top band
	 * is y < 128.
	 */
	private int dragThreshold;// 拖动项的Y阈值，大于此阈值时才进行拖动项的交换
	/**
	 * 分页监听者
	 * */
	private PageListener pageListener;
	/**
	 * 拖动过程中跨页的页面偏移值
	 * */
	private int pageOffset;
	/**
	 * 项目项的编辑器，侦听拖动项是否要与其他项交换
	 * */
	private CrossPageMoveListener itemChangeListener;
	/**
	 * 与悬停位置相关的位移量
	 * */
	private int moveDelta;
	/**
	 * 前一个悬停位置
	 * */
	private int lastHoverPosition;
	/**
	 * 手指移动到编辑器边缘的估计次数，以此变量来决定要不要给手机一段时间的停留
	 * */
	int edgeCounter = 0;
	int spareCounter = 0;
	/**
	 * 悬停处的项停顿次数
	 * */
	int hoverCounter2 = 0;
	/**
	 * 拖动项移动到悬停位置时所设置的动画的标识，供动画监听者识别
	 * */
	private String animationTag;

	/**
	 * Each constructor caches the Vibrator and WindowManager system services, because the drag
	 * code uses them without further checks.
	 */
	public InScrollDragGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public InScrollDragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public InScrollDragGridView(Context context) {
		super(context);
		this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	/**
	 * While no drag is in progress (AppWallConfig.dragging false), every ACTION_MOVE is consumed
	 * here and never reaches the grid or its children. Down, up and all other events pass through
	 * normally.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (!AppWallConfig.dragging && ev.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * A fresh long-click listener is built from each ACTION_DOWN event, so it holds the latest
	 * touch point. The decision to intercept is always left to GridView.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean interrupt = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 绑定长按监听（由于长按事件在ACTION_DOWN事件的过程中，所以需要在此方法拦截）
			this.setOnItemLongClickListener(new InScrollDragLongClickListener(this, ev));
			interrupt = super.onInterceptTouchEvent(ev);
			break;
		default:
			interrupt = super.onInterceptTouchEvent(ev);
			break;
		}
		return interrupt;
	}

	/**
	 * Measures against a huge AT_MOST height so the grid lays out every row instead of scrolling
	 * itself. Integer.MAX_VALUE >> 2 keeps the size inside the bits MeasureSpec reserves for it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * The drag branch runs only while a floating image exists and a drag position is set; every
	 * other touch gets plain GridView handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.dragImage != null && this.dragPosition != GridView.INVALID_POSITION)
		{
			int action = ev.getAction();
			this.touchX=(int)ev.getRawX();
			this.touchY=(int)ev.getRawY();
			switch (action) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (this.dragImage != null) {
					this.windowManager.removeView(this.dragImage);
					this.dragImage = null;
				}
				((AppWallGridAdapter) getAdapter()).setAnimationSuppressed(true);
				((AppWallGridAdapter) getAdapter()).notifyDataSetChanged();
				// 通知主UI恢复控件时间
				AppWallConfig.dragging = false;
				// Dropped over the top area: the position and the page the drag began on (current
				// page minus pageOffset) go to the page listener as event 5; otherwise event 4
				// ends the drag and a cross-page move is reported through onDragPosition.
				if (AppWallConfig.overTopArea) {
					AppWallConfig.droppedPosition = dragPosition;
					this.pageListener.onPositionChanged(5, AppWallConfig.currentPage - this.pageOffset);
					// Reset so the next drag starts counting pages from zero.
					this.pageOffset = 0;
				} else {
					this.pageListener.onPositionChanged(4, -300);
					// When the drop lands on a different page from where the drag began, the move
					// listener gets the drag slot, the last hover slot and the signed number of
					// pages moved.
					if (this.pageOffset != 0) {
						this.itemChangeListener.onDragPosition(this.dragPosition, this.hoverPosition, this.pageOffset);
						this.pageOffset = 0;
					}
				}
				break;
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_MOVE:
				int x = (int) ev.getRawX();
				int y = (int) ev.getRawY();
				// Centres the floating window on the finger using the item image's size; raw
				// screen coordinates match the window's LEFT|TOP gravity.
				this.dragParams.x = x - this.dragView.findViewById(R.id.appwall_item_img).getWidth() / 2;
				this.dragParams.y = y - this.dragView.findViewById(R.id.appwall_item_img).getHeight() / 2;
				// 设置窗口可以翻页的阈值，将来在跨页的时候需要用到。
				this.dragThreshold = AppWallConfig.screenHeight / 10;
				this.windowManager.updateViewLayout(this.dragImage, this.dragParams);

				// 判断是否需要向前/向后 翻页
				if (!AppWallConfig.overTopArea && y < this.dragThreshold) {
					this.pageListener.onPositionChanged(2, -100);
				} else {
					if (AppWallConfig.overTopArea && y > this.dragThreshold) {
						this.pageListener.onPositionChanged(3, -200);
					}
					// The edge band is 64 dp wide on each side. At density 2.0 on a 720 px wide
					// screen, that means x >= 592 or x <= 128. The counter grows once per move
					// event in the band and is reset outside it or while a page switch is under
					// way.
					if ((x >= AppWallConfig.screenWidth - 64 * AppWallConfig.density || x <= 64 * AppWallConfig.density)
							&& !AppWallConfig.pageSwitching) {
						// 迟延跨页时间
						this.edgeCounter++;
					} else {
						this.edgeCounter = 0;
					}
					// A switch is requested only on the sixth consecutive edge event, so quickly
					// crossing the edge does nothing. On the first or last page, no switch happens
					// but the counter still resets. pageOffset keeps the net page movement: two
					// pages right then one left gives 1.
					if (this.edgeCounter > 5) {
						this.edgeCounter = 0;
						AppWallConfig.previousPage = AppWallConfig.currentPage;
						if (x >= AppWallConfig.screenWidth - 64 * AppWallConfig.density && AppWallConfig.currentPage < AppWallConfig.pageCount - 1) {
							AppWallConfig.pageSwitching = true;
							this.pageListener.onPositionChanged(0, ++AppWallConfig.currentPage);
							// 偏移值加1
							this.pageOffset++;
						} else if (x <= 64 * AppWallConfig.density && AppWallConfig.currentPage > 0) {
							AppWallConfig.pageSwitching = true;
							this.pageListener.onPositionChanged(0, --AppWallConfig.currentPage);
							// 偏移值减1
							this.pageOffset--;
						}
					}
				}

				x = (int) ev.getRawX();
				y = (int) ev.getRawY();
				// 参与调换的原始下标，即手指所触摸的下标
				this.hoverPosition = this.pointToPosition((int) ev.getX(), (int) ev.getY());
				// No swapping happens while on another page than the start, inside the top band,
				// off any item, or over the dragged item's own slot.
				if (pageOffset != 0 || y <= dragThreshold || this.hoverPosition == INVALID_POSITION
						|| this.hoverPosition == this.dragPosition) {
					return super.onTouchEvent(ev);
				}
				// Items whose SparseArray holds 11 or 12 under key 4 are never swap targets. Key 4
				// must hold an Integer for the comparison to unbox.
				SparseArray<Object> dragThing = (SparseArray<Object>) this.getAdapter().getItem(this.hoverPosition);
				if((Integer)dragThing.get(4)==11 || (Integer)dragThing.get(4)==12)
				{
					return super.onTouchEvent(ev);
				}
				
				// 拖动项没有拖出GRIDVIEW,拖动过程，不断复位拖动项
				if (this.dragPosition != this.originPosition) {
					this.dragPosition = this.originPosition;
				}
				// 非复位时，此时悬浮项可以计数
				if (this.hoverPosition == INVALID_POSITION || this.hoverPosition == this.dragPosition) {
					return super.onTouchEvent(ev);
				}
				// 移动与调整（一个悬停位置的持续时间者必须够大）
				if (lastHoverPosition == this.hoverPosition) {
					this.hoverCounter2++;
				} else {
					this.hoverCounter2 = 0;
					lastHoverPosition = this.hoverPosition;
				}
				if (this.hoverCounter2 > 20) {
					this.hoverCounter2 = 0;
				}else{
					return super.onTouchEvent(ev);
				}
				// 位移量
				this.moveDelta = this.hoverPosition - this.dragPosition;
				// 位移量绝对值
				int move_abs = Math.abs(this.moveDelta);
				for (int i = 0; i < move_abs; ++i) {
					// 偏移量
					int offset_position = this.moveDelta > 0 ? this.dragPosition + 1 : this.dragPosition - 1;
					// getChildAt takes a child index, which is used here as the adapter position.
					ViewGroup moveViewGroup = (ViewGroup) this.getChildAt(offset_position);
					// 动画
					TranslateAnimation moveAnimation = shiftAnimation(this.dragPosition, offset_position);
					moveViewGroup.startAnimation(moveAnimation);
					// 未动画前当前拖动项的下标位置
					this.dragPosition = offset_position;
					// Only the step that lands on the hover slot records its animation as the tag,
					// so getAnimationTag identifies the final animation of the sequence.
					if (this.dragPosition == this.hoverPosition) {
						this.animationTag = moveAnimation.toString();
					}
					final AppWallGridAdapter adapter = (AppWallGridAdapter) this.getAdapter();
					// Each step's animation gets its own DragAnimationListener, attached after the
					// animation has been started.
					moveAnimation.setAnimationListener(new DragAnimationListener(this,adapter));
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * The animation that moves the item at offset_position, a neighbour of dragPosition, into the
	 * drag position's slot: one column along the row, or across the row break.
	 */
	public static TranslateAnimation shiftAnimation(int dragPosition, int offset_position) {
		// 相对于依赖项的x,y偏移值
		float offset_X;
		float offset_Y;
		if (offset_position > dragPosition) {
			// 未移动前最后一个项被调整到最后一列的时候，所有列的x偏移值都减1
			if ((dragPosition/AppWallConfig.columnCount) == (offset_position/AppWallConfig.columnCount)) {
				offset_X = -1;
				offset_Y = 0;
			} else {
				// Example with 4 columns, drag 3, neighbour 4: the item at 4 starts the next row.
				// It moves 3 own-widths right and 1 own-height up, to the end of the row above.
				offset_X = AppWallConfig.columnCount - 1;
				offset_Y = -1;
			}
		} else {
			// 未移动前第一项被调整到第一列的时候，所有列的x偏移值都加gridColumnNum-1
			if ((dragPosition/AppWallConfig.columnCount) == (offset_position/AppWallConfig.columnCount)) {
				offset_X = 1;
				offset_Y = 0;
			} else {
				// Example with 4 columns, drag 4, neighbour 3: the item at 3 ends the previous
				// row. It moves 3 own-widths left and 1 own-height down, to the start of the row
				// below.
				offset_X = -(AppWallConfig.columnCount - 1);
				offset_Y = 1;
			}
		}
		TranslateAnimation moveAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, offset_X, TranslateAnimation.RELATIVE_TO_SELF, 0,
				TranslateAnimation.RELATIVE_TO_SELF, offset_Y);
		// fillAfter keeps the item drawn in its new slot after the 200 ms run, since the layout
		// itself is unchanged.
		moveAnimation.setFillAfter(true);
		moveAnimation.setDuration(200);
		return moveAnimation;
	}

	public void setOnItemChangeListener(CrossPageMoveListener itemChangeListener) {
		this.itemChangeListener = itemChangeListener;
	}

	public void setPageListener(PageListener pagelistener) {
		this.pageListener = pagelistener;
	}

	/**
	 * Each static setter stores the value on the given grid and returns it unchanged.
	 */
	public static int setPageIndex(InScrollDragGridView paramGridView, int paramInt) {
		paramGridView.pageIndex = paramInt;
		return paramInt;
	}

	public static Bitmap setDragBitmap(InScrollDragGridView paramGridView, Bitmap paramBitmap) {
		paramGridView.dragBitmap = paramBitmap;
		return paramBitmap;
	}

	public static Vibrator getVibrator(InScrollDragGridView paramGridView) {
		return paramGridView.vibrator;
	}

	public static View setDragView(InScrollDragGridView paramGridView, View paramView) {
		paramGridView.dragView = paramView;
		return paramView;
	}

	/**
	 * Requires dragView and pageListener to be set first. The item image is dimmed to alpha 60 of
	 * 255 and its label hidden, leaving a placeholder in the grid.
	 */
	public static void showDragImage(InScrollDragGridView paramGridView, Bitmap paramBitmap, int x, int y)
	{
		//显示动画模式
		((AppWallGridAdapter)paramGridView.getAdapter()).setAnimationSuppressed(false);
		//初始化拖动对象为半透明/隐藏文字状态
		((ImageView)paramGridView.dragView.findViewById(R.id.appwall_item_img)).setAlpha(60);
		paramGridView.dragView.findViewById(R.id.appwall_item_text).setVisibility(View.INVISIBLE);
		
		paramGridView.dragParams = new WindowManager.LayoutParams();
		paramGridView.dragParams.format = PixelFormat.TRANSLUCENT;// 图片之外的其他地方透明
		paramGridView.dragParams.gravity = Gravity.LEFT | Gravity.TOP;
		paramGridView.dragParams.x = x- paramGridView.dragView.findViewById(R.id.appwall_item_img).getWidth() / 2;
		paramGridView.dragParams.y = y- paramGridView.dragView.findViewById(R.id.appwall_item_img).getHeight() / 2;
		paramGridView.dragParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		paramGridView.dragParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// FLAG_LAYOUT_NO_LIMITS lets the floating window reach past the screen edges, where page
		// switching is triggered.
		paramGridView.dragParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		paramGridView.dragImage = new ImageView(paramGridView.getContext());
		paramGridView.dragImage.setImageBitmap(paramBitmap);
		// Once this window exists, dragImage is non-null and onTouchEvent starts handling the
		// drag.
		paramGridView.windowManager.addView(paramGridView.dragImage,paramGridView.dragParams);
		//通知父UI开始拖动
		paramGridView.pageListener.onPositionChanged(1, -100);
	}

	public static int getDragPosition(InScrollDragGridView paramGridView) {
		return paramGridView.dragPosition;
	}

	public static int setPageCount(InScrollDragGridView paramGridView, int paramInt) {
		paramGridView.pageCount = paramInt;
		return paramInt;
	}

	public static int setDragPosition(InScrollDragGridView paramGridView, int paramInt) {
		paramGridView.dragPosition = paramInt;
		return paramInt;
	}

	public static View getDragView(InScrollDragGridView paramGridView) {
		return paramGridView.dragView;
	}

	public static int setHoverPosition(InScrollDragGridView paramGridView, int paramInt) {
		paramGridView.hoverPosition = paramInt;
		return paramInt;
	}

	public static Bitmap getDragBitmap(InScrollDragGridView paramGridView) {
		return paramGridView.dragBitmap;
	}

	public static int getPageIndex(InScrollDragGridView paramGridView) {
		return paramGridView.pageIndex;
	}

	public static int setOriginPosition(InScrollDragGridView paramGridView, int paramInt) {
		paramGridView.originPosition = paramInt;
		return paramInt;
	}

	public static int getPageCount(InScrollDragGridView paramGridView) {
		return paramGridView.pageCount;
	}

	public static int getHoverPosition(InScrollDragGridView paramGridView) {
		return paramGridView.hoverPosition;
	}

	public static String getAnimationTag(InScrollDragGridView paramGridView) {
		return paramGridView.animationTag;
	}

	public static int getOriginPosition(InScrollDragGridView paramGridView) {
		return paramGridView.originPosition;
	}
}
