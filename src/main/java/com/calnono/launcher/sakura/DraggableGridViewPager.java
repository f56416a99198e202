package com.calnono.launcher.sakura;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * The home grid. Child i shows adapter item i at that AppModel's rectangle, the pages lie side by
 * side one screen width apart, and the DeleteDropZoneView is the last child. A swipe turns the
 * page; a long press drags a card onto another card, to a neighbouring page or onto the delete
 * zone.
 */
public class DraggableGridViewPager extends ViewGroup {

	/**
	 * The children past the adapter's items: the delete zone.
	 */
	public static final int DELETE_ZONE = 1;

	static final int SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;
	private static final int SCROLL_DURATION = 500;
	/**
	 * How long a dragged card waits at the left or right edge before the page turns, in ms.
	 */
	private static final int EDGE_DELAY = 600;

	private ListAdapter adapter;
	private PagerDataObserver dataObserver;
	private final DeleteDropZoneView deleteZone;
	private final Scroller scroller;
	private final int touchSlop, minFlingVelocity, edgeSize, deleteZoneHeight;
	private VelocityTracker velocityTracker;
	private final Rect hitRect = new Rect();

	// the page being settled on, and the page last reported selected
	private int currentPage, selectedPage, scrollState;
	private float downX, downY, lastX, lastY;
	// card under the finger when it went down, and the card being dragged, or -1
	private int touchIndex = -1, dragIndex = -1;
	// the finger went past the touch slop, so this touch is a swipe and not a tap
	private boolean moved;
	// -1 or 1 while a dragged card is held at the left or right edge
	private int edgeDirection;
	private final Runnable dragStartTask = new DragStartTask(this);
	private final Runnable edgeScrollTask = new EdgeScrollTask(this);
	private final Runnable scrollStateResetTask = new ScrollStateResetTask(this);
	private final Runnable scrollStepTask = new ScrollStepTask(this);

	private OnPageChangeListener onPageChangeListener;
	private AdapterView.OnItemClickListener onItemClickListener;
	private AdapterView.OnItemLongClickListener onItemLongClickListener;
	private OnRearrangeListener onRearrangeListener;
	private OnRemoveListener onRemoveListener;

	public DraggableGridViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new QuartOutInterpolator());
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		edgeSize = DisplayConvert.DP2PX(context, 30);
		deleteZoneHeight = DisplayConvert.DP2PX(context, 70);
		deleteZone = new DeleteDropZoneView(context);
		deleteZone.setVisibility(View.INVISIBLE);
		setChildrenDrawingOrderEnabled(true);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		dataObserver = new PagerDataObserver(this);
		adapter.registerDataSetObserver(dataObserver);
		dataSetChanged();
	}

	/**
	 * Builds one child per adapter item, in adapter order, then the delete zone as the last child.
	 */
	void dataSetChanged() {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		addView(deleteZone);
	}

	public int getPageCount() {
		int pages = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			pages = Math.max(pages, getItem(i).getPagePos() + 1);
		}
		return pages;
	}

	private AppModel getItem(int position) {
		return (AppModel) adapter.getItem(position);
	}

	private int getPageWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		onPageChangeListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
		onItemLongClickListener = listener;
	}

	public void setOnRearrangeListener(OnRearrangeListener listener) {
		onRearrangeListener = listener;
	}

	public void setOnRemoveListener(OnRemoveListener listener) {
		onRemoveListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		for (int i = 0; i < getChildCount() - DELETE_ZONE; i++) {
			Rect r = getItem(i).getRectByPosition(getContext());
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(r.width(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(r.height(), MeasureSpec.EXACTLY));
		}
		deleteZone.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(deleteZoneHeight, MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount() - DELETE_ZONE; i++) {
			if (i != dragIndex) {
				Rect rect = getItem(i).getRectByPosition(getContext());
				getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
			}
		}
		placeDragged();
	}

	/**
	 * Puts the delete zone at the top of the page in view and the dragged card, if any, under the
	 * finger.
	 */
	private void placeDragged() {
		deleteZone.layout(getScrollX(), 0, getScrollX() + getWidth(), deleteZoneHeight);
		if (dragIndex != -1) {
			View child = getChildAt(dragIndex);
			int left = (int) lastX + getScrollX() - child.getMeasuredWidth() / 2;
			int top = (int) lastY - child.getMeasuredHeight() / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
		}
	}

	/**
	 * The dragged card is drawn last, above the other cards and the delete zone.
	 */
	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (dragIndex == -1 || dragIndex >= childCount) return i;
		if (i == childCount - 1) return dragIndex;
		return i < dragIndex ? i : i + 1;
	}

	/**
	 * The card at (x, y) of this view, other than skip, or -1.
	 */
	private int indexAt(float x, float y, int skip) {
		for (int i = 0; i < getChildCount() - DELETE_ZONE; i++) {
			getChildAt(i).getHitRect(hitRect);
			if (i != skip && hitRect.contains((int) x + getScrollX(), (int) y)) return i;
		}
		return -1;
	}

	/**
	 * The cards only show; every touch is the grid's.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null) return false;
		if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		float x = ev.getX(), y = ev.getY();

		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = x;
			downY = lastY = y;
			moved = false;
			touchIndex = indexAt(x, y, -1);
			if (touchIndex != -1) postDelayed(dragStartTask, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragIndex != -1) {
				lastX = x;
				lastY = y;
				dragMoved();
				break;
			}
			if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
				moved = true;
				removeCallbacks(dragStartTask);
				setScrollState(SCROLL_STATE_DRAGGING);
			}
			if (moved) {
				int maxScroll = (getPageCount() - 1) * getPageWidth();
				scrollTo(Math.max(0, Math.min(maxScroll, getScrollX() + (int) (lastX - x))), 0);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			removeCallbacks(dragStartTask);
			if (dragIndex != -1) {
				drop();
			} else if (moved) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getXVelocity();
				int page = (getScrollX() + getPageWidth() / 2) / getPageWidth();
				if (Math.abs(velocity) > minFlingVelocity) page = velocity < 0 ? currentPage + 1 : currentPage - 1;
				scrollToPage(page);
			} else if (touchIndex != -1 && onItemClickListener != null) {
				onItemClickListener.onItemClick(null, getChildAt(touchIndex), touchIndex, touchIndex);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(dragStartTask);
			if (dragIndex != -1) endDrag();
			else if (moved) scrollToPage(currentPage);
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		return true;
	}

	/**
	 * Called by DragStartTask when the finger has been held on a card.
	 */
	void startDrag() {
		dragIndex = touchIndex;
		deleteZone.smother();
		deleteZone.setVisibility(View.VISIBLE);
		placeDragged();
		invalidate();
		if (onItemLongClickListener != null) {
			onItemLongClickListener.onItemLongClick(null, getChildAt(dragIndex), dragIndex, dragIndex);
		}
	}

	private void dragMoved() {
		placeDragged();
		if (lastY < deleteZoneHeight) deleteZone.highlight();
		else deleteZone.smother();

		int direction = lastX < edgeSize ? -1 : (lastX > getWidth() - edgeSize ? 1 : 0);
		if (direction != edgeDirection) {
			removeCallbacks(edgeScrollTask);
			edgeDirection = direction;
			if (direction != 0) postDelayed(edgeScrollTask, EDGE_DELAY);
		}
	}

	/**
	 * Called by EdgeScrollTask: a card held at an edge turns the page, and keeps turning it while
	 * it stays there.
	 */
	void turnPageAtEdge() {
		if (dragIndex != -1 && edgeDirection != 0) {
			scrollToPage(currentPage + edgeDirection);
			postDelayed(edgeScrollTask, EDGE_DELAY);
		}
	}

	private void drop() {
		int from = dragIndex;
		boolean onDeleteZone = lastY < deleteZoneHeight;
		int to = indexAt(lastX, lastY, from);
		endDrag();
		if (onDeleteZone) {
			if (onRemoveListener != null) onRemoveListener.onRemove(from);
		} else if (to != -1 && onRearrangeListener != null) {
			onRearrangeListener.onRearrange(from, to);
		}
	}

	/**
	 * Hides the delete zone and lays the dragged card back in its place.
	 */
	private void endDrag() {
		removeCallbacks(edgeScrollTask);
		edgeDirection = 0;
		dragIndex = -1;
		deleteZone.setVisibility(View.INVISIBLE);
		requestLayout();
	}

	void scrollToPage(int page) {
		page = Math.max(0, Math.min(page, getPageCount() - 1));
		setScrollState(SCROLL_STATE_SETTLING);
		scroller.startScroll(getScrollX(), 0, page * getPageWidth() - getScrollX(), 0, SCROLL_DURATION);
		removeCallbacks(scrollStepTask);
		postOnAnimation(scrollStepTask);
		currentPage = page;
	}

	/**
	 * Called by ScrollStepTask once a frame while the page settles; a new page is selected when it
	 * has settled.
	 */
	void scrollStep() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			if (!scroller.isFinished()) {
				postOnAnimation(scrollStepTask);
				return;
			}
			post(scrollStateResetTask);
			if (selectedPage != currentPage) {
				selectedPage = currentPage;
				if (onPageChangeListener != null) onPageChangeListener.onPageSelected(currentPage);
			}
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		placeDragged();
		if (onPageChangeListener != null) {
			int width = getPageWidth();
			onPageChangeListener.onPageScrolled(l / width, (l % width) / (float) width, l % width);
		}
	}

	void setScrollState(int newState) {
		if (scrollState == newState) return;
		scrollState = newState;
		if (onPageChangeListener != null) onPageChangeListener.onPageScrollStateChanged(newState);
	}

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public interface OnRearrangeListener {
		void onRearrange(int oldIndex, int newIndex);
	}

	public interface OnRemoveListener {
		void onRemove(int index);
	}
}
