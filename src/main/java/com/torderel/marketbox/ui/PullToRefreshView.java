/*
 * Hosts a ListView with a pull-down header and drives a "pull to refresh" gesture by hand. Every
 * touch is intercepted and handled in dispatchTouchEvent. When the list sits at its top and the
 * finger moves down, the view scrolls itself by a third of the drag and moves a four-value state
 * (0 release, 1 pulling, 2 refreshing, 3 idle). updateHeaderState shows that state in the header's
 * arrow, progress bar and texts. Lifting the finger starts a HeaderScrollTask on the Handler that
 * animates the scroll back to 0. Releasing in state 0 enters state 2 and calls the listener, and
 * onRefreshComplete returns to state 3.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;

/**
 * 自定义的滑动刷新ListView
 */
public class PullToRefreshView extends LinearLayout implements
		GestureDetector.OnGestureListener {

	// 下拉刷新的状态: 0 松开刷新, 1 下拉中, 2 正在刷新, 3 初始状态
	private int state;

	private ListView listView;

	private TextView lastUpdatedTextView;
	private TextView tipsTextView;
	private ProgressBar progressBar;

	/**
	 * Measured height of the inner header layout. It is the drag offset needed to reach state 0
	 * and the negative top padding that hides the header in state 3.
	 */
	private int headerHeight;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private ImageView arrowImageView;

	private RelativeLayout headerView;
	private LinearLayout headerLayout;

	private LayoutInflater inflater;

	/**
	 * At most one scroll animation is kept, so a new one can cancel the one still running.
	 */
	private HeaderScrollTask scrollTask;

	// 滑动距离Y
	private int downY;

	// 当前滑动距离
	private int pullOffset;

	// 滑动刷新的状态
	private boolean needFlip;
	private boolean touchLocked;
	/**
	 * True while a downward drag is revealing the header; it makes ACTION_UP snap back and
	 * evaluate the state.
	 */
	private boolean pulling;

	// 数据正在刷新
	private boolean refreshing;
	// 滑动距离比例
	private int pullResistance = 3;

	// 滑动位置
	private int scrollOffset;

	private Context context;

	// 数据刷新Listener
	private OnRefreshListener refreshListener;

	/**
	 * Created on the constructing thread, which is the thread that runs each posted scroll frame.
	 */
	private final Handler handler = new Handler();

	public PullToRefreshView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		this.flipUpAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.flipUpAnimation.setInterpolator(new LinearInterpolator());
		this.flipUpAnimation.setDuration(150L);
		this.flipUpAnimation.setFillAfter(true);
		this.flipDownAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.flipDownAnimation.setInterpolator(new LinearInterpolator());
		this.flipDownAnimation.setDuration(150L);
		this.flipDownAnimation.setFillAfter(true);

		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));

		this.headerView = ((RelativeLayout) this.inflater.inflate(
				R.layout.pull_to_refresh_header, this, false));

		this.headerLayout = ((LinearLayout) this.headerView
				.findViewById(R.id.head_LinearLayout));
		this.tipsTextView = ((TextView) this.headerLayout
				.findViewById(R.id.head_tipsTextView));
		this.arrowImageView = ((ImageView) this.headerLayout
				.findViewById(R.id.head_arrowImageView));
		this.progressBar = ((ProgressBar) this.headerLayout
				.findViewById(R.id.head_progressBar));
		this.lastUpdatedTextView = ((TextView) this.headerLayout
				.findViewById(R.id.head_lastUpdatedTextView));

		// The list is looked up inside the inflated header layout, so the header and the list come
		// from the same layout file.
		this.listView = ((ListView) this.headerView.findViewById(R.id.trans_record_list));

		// The header is measured before it is attached, so headerHeight is known before the first
		// layout pass; state 3 below needs it for its padding.
		measureView(this.headerView);
		this.headerHeight = this.headerLayout.getMeasuredHeight();

		this.headerView.invalidate();
		addView(this.headerView);

		// Starting in state 3 applies the negative top padding, so the header begins hidden.
		state = 3;
		updateHeaderState();
		pulling = false;

	}

	public ListView getListView()
	{
		return this.listView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}

	/**
	 * This is called during layout when the size of this view has
	 * changed.
	 */
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// While a refresh runs, the gesture logic is skipped and events go straight to the list.
		if (!refreshing) {
			int moveY = (int) event.getY();
			int firstViewTop = 0;
			switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
				break;
			case MotionEvent.ACTION_DOWN: {
				// downY is the anchor that every later move is measured from.
				if ((scrollOffset == 0)
						&& (!touchLocked)) {
					downY = (int) event.getY();
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				// 抬手时收回header
				if (pulling) {
					pulling = false;
					smoothScrollTo(0);
					if (state == 2) {
						// 不做处理
					} else
					{
						if (state == 3) {
						}
					}
					if (state == 1) {
						state = 3;
						updateHeaderState();
					}

					// Clearing refreshing here has no lasting effect, because case 2 of
					// updateHeaderState sets it to true. Later events then take the refreshing
					// branch until onRefreshComplete.
					if (state == 0) {
						state = 2;
						refreshing = false;
						updateHeaderState();
						notifyRefresh();
					}
					touchLocked = false;
					needFlip = false;
					// Returning true keeps this ACTION_UP from reaching the list, which was
					// already sent a cancel while pulling.
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				// An empty list counts as top 0. Because a pull needs a first-child top of at
				// least 1, an empty list never starts one.
				if (listView.getChildAt(0) == null) {
					firstViewTop = 0;
				} else {
					firstViewTop = listView.getChildAt(0).getTop();
				}
				// 已经在拉动状态，手指反向位置，PullToRefresh正拉
				if ((pulling) && (moveY <= downY)) {
					pullOffset = 0;
					scrollTo(0, -pullOffset);
					downY = moveY;
					state = 3;
					updateHeaderState();
				}
				// 手指下滑超过3像素，列表滚动到首位
				if ((listView.getFirstVisiblePosition() == 0)
						&& (firstViewTop >= 1) && (moveY > downY)
						&& (moveY - downY > 3)) {
					// 未拉出时 更改标志位
					if (!pulling) {
						// The first qualifying move re-anchors, so the offset grows from 0 instead
						// of jumping by the threshold.
						downY = moveY;
					}

					// The drag is divided by pullResistance (3). A 90px drag reveals 30px, and
					// with a 60px header, state 0 needs a 180px drag past the anchor.
					pullOffset = (moveY - downY) / pullResistance;
					scrollTo(0, -pullOffset);
					// PULL
					pulling = true;
					// The same event object is turned into a cancel and sent to the list, so the
					// list stops its own scroll or press handling during the pull.
					event.setAction(MotionEvent.ACTION_CANCEL);
					listView.dispatchTouchEvent(event);
					// The checks run in the order 0, then 1, then 3, so one move makes at most one
					// transition. Going from 1 to 0 sets needFlip, which lets the arrow flip back
					// if the user returns to state 1.
					if (state != 2) {
						if (state == 0) {
							// 回到下拉中或初始状态
							if ((pullOffset < headerHeight) && (pullOffset > 0)) {
								state = 1;
								updateHeaderState();
							} else if (pullOffset <= 0) {
								state = 3;
								updateHeaderState();
							}
						}
						if (state == 1) {
							// 拉过header高度时显示RELEASE_TO_REFRESH
							if (pullOffset >= headerHeight) {
								state = 0;
								needFlip = true;
								updateHeaderState();
							} else if (pullOffset <= 0) {
								state = 3;
								updateHeaderState();
							}
						}
						// 变PULL值显示PULL_TO_REFRESH
						if (state == 3) {
							if (pullOffset > 0) {
								state = 1;
								updateHeaderState();
							}
						}
					}

					return pulling;
				}
				break;
			}
			}
		} else {
            // While refreshing, the event is shifted up by headerHeight before it is forwarded.
            event.setLocation(event.getX(),event.getY()-headerHeight);
        }
		invalidate();
		// Events reach the list only when it has items; with no items they are simply consumed.
		if (listView.getCount() > 0) {
			return listView.dispatchTouchEvent(event);
		} else {
			return true;
		}
	}
	/**
	 * 滑动
	 * @param to
     */
	protected final void smoothScrollTo(int to) {
		// The previous task is cancelled first, so two tasks never fight over the scroll position.
		// No task starts when the view is already at the target.
		if (scrollTask != null) {
			scrollTask.cancel();
		}
		if (getScrollY() != to) {
			scrollTask = new HeaderScrollTask(this.handler, getScrollY(), to);
			handler.post(scrollTask);
		}
	}
	/**
	 * 是否拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {

		// Children never get touches directly; dispatchTouchEvent decides what to forward to the
		// list.
		return true;
	}

	/**
	 * 刷新
	 */
	public void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * 刷新完成: hides the header again, so the next pull can start a refresh.
	 */
	public void onRefreshComplete() {
		// State 3 also resets refreshing, pulling and pullOffset, so touch handling returns to the
		// gesture path.
		state = 3;
		updateHeaderState();
	}

	public void setLastUpdateTxt(String time)
	{
		// An empty string shows the recent_update text, and any other value is appended to
		// last_update. A null time throws a NullPointerException.
		if(!time.equals(""))
			lastUpdatedTextView.setText(this.context.getString(R.string.last_update)+time);
		else
			lastUpdatedTextView.setText(R.string.recent_update);
	}

	public void setOnRefreshListener(OnRefreshListener eventListener) {
		this.refreshListener = eventListener;
	}

	/**
	 * 刷新状态UI更新
	 */
	private void updateHeaderState() {
		switch (this.state) {

		case 0:
			this.arrowImageView.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);
			this.tipsTextView.setVisibility(View.VISIBLE);
			this.lastUpdatedTextView.setVisibility(View.VISIBLE);

			this.arrowImageView.clearAnimation();
			// The arrow flip-up is restarted each time state 0 is applied; fillAfter keeps it
			// turned.
			this.arrowImageView.startAnimation(this.flipUpAnimation);

			this.tipsTextView.setText(R.string.release_to_refresh);
			break;
		case 1:
			this.progressBar.setVisibility(View.GONE);
			this.tipsTextView.setVisibility(View.VISIBLE);
			this.lastUpdatedTextView.setVisibility(View.VISIBLE);
			this.arrowImageView.clearAnimation();
			this.arrowImageView.setVisibility(View.VISIBLE);

			// The arrow rotates back only when the view has just left state 0; otherwise
			// clearAnimation resets it with no motion.
			if (this.needFlip) {
				this.needFlip = false;
				this.arrowImageView.clearAnimation();
				this.arrowImageView.startAnimation(this.flipDownAnimation);

				this.tipsTextView.setText(R.string.pull_to_refresh);
			} else {
				this.tipsTextView.setText(R.string.pull_to_refresh);
			}
			break;
		case 2:
			this.pullOffset = headerHeight;
			// Zero padding keeps the whole header visible during the refresh, while the scroll
			// animation returns the view to 0.
			setPadding(0, 0, 0, 0);

			this.progressBar.setVisibility(View.VISIBLE);
			this.arrowImageView.clearAnimation();
			this.arrowImageView.setVisibility(View.GONE);

			this.tipsTextView.setText(R.string.refreshing);
			this.lastUpdatedTextView.setVisibility(View.VISIBLE);
			this.pulling = false;
			// Setting refreshing makes dispatchTouchEvent bypass the pull gesture until state 3 is
			// applied again.
			this.refreshing = true;
			break;
		case 3:
			this.progressBar.setVisibility(View.GONE);
			this.arrowImageView.clearAnimation();
			this.arrowImageView
					.setImageResource(R.drawable.ic_pulltorefresh_arrow);

			this.tipsTextView.setText(R.string.pull_to_refresh);

			this.lastUpdatedTextView.setVisibility(View.VISIBLE);
			this.pullOffset = 0;
			this.pulling = false;
			this.refreshing = false;
			// The negative top padding of one header height pushes the header above the visible
			// area.
			setPadding(0, -this.headerHeight, 0, 0);
			break;
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// A parent spec of 0 is UNSPECIFIED, so match_parent and wrap_content widths are measured
		// unconstrained, and a fixed width stays exact.
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		// Height is EXACTLY when a positive size is set, otherwise UNSPECIFIED, so a
		// wrap-content header reports its natural height.
		int childHeight = params.height;
		int heightSpec = childHeight > 0 ? View.MeasureSpec.makeMeasureSpec(
				childHeight, View.MeasureSpec.EXACTLY)
				: View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		child.measure(widthSpec, heightSpec);
	}

	protected final void setHeaderScroll(int y) {
		scrollTo(0, y);
	}

	/**
	 * The HeaderScrollTask is responsible for smoothly scrolling the header
	 * to a new position. This is used when the finger is lifted.
	 */
	final class HeaderScrollTask implements Runnable {

		private final Interpolator interpolator;

		private final int startY;
		private final int targetY;
		private final Handler handler;

		private long startTime = -1;
		private int currentY = -1;
		private boolean running;

		public HeaderScrollTask(Handler handler, int startY, int targetY) {
			this.running = true;

			this.handler = handler;
			this.startY = startY;
			this.targetY = targetY;

			interpolator = new AccelerateDecelerateInterpolator();
		}

		public void run() {
			// The first frame only records the start time. Later frames map the elapsed time onto
			// 0..1000 over 190ms and clamp it.
			if (startTime == -1) {
				startTime = System.currentTimeMillis();
			} else {

				long normalizedTime = 1000 * (System.currentTimeMillis() - startTime)
						/ 190;
						normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

				// Example: from -60 to 0 with 95ms elapsed, normalized time is 500 and the
				// interpolation gives 0.5. That makes deltaY -30 and currentY -30.
				int deltaY = Math.round((startY - this.targetY)
						* interpolator.getInterpolation(normalizedTime / 1000f));
				currentY = (startY + -deltaY);
				PullToRefreshView.this.setHeaderScroll(currentY);
			}

			// A new frame is posted every 16ms until the target is reached or cancel clears
			// running.
			if ((this.running) && (this.targetY != this.currentY)) {
				this.handler.postDelayed(this, 16L);
			}
		}

		public void cancel() {
			this.running = false;
			// Removing pending callbacks stops a frame that is already queued from running after
			// the cancel.
			this.handler.removeCallbacks(this);
		}
	}

	/**
	 * 刷新回调接口
	 */
	public static abstract interface OnRefreshListener {

		public abstract void onRefresh();

	}
}
