package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;

/**
 * A sheet that hangs from the top of a CoordinatorLayout: expanded it shows whole, collapsed it
 * slides up until only its bottom peek height (app:behavior_peekHeight, 64dp by default) shows.
 * It is dragged by touch or moved with setState; the callback hears each settled state and every
 * step of the slide (offset 0 collapsed .. 1 expanded).
 */
public class TopSheetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;

    private int peekHeight;
    private int state = STATE_COLLAPSED;
    private int minOffset, maxOffset;
    private ViewDragHelper dragHelper;
    private WeakReference<V> viewRef;
    private TopSheetCallback callback;

    public interface TopSheetCallback {
        void onStateChanged(View sheet, int newState);

        void onSlide(View sheet, float slideOffset, Boolean isOpening);
    }

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.google.android.material.R.styleable.BottomSheetBehavior_Layout);
        peekHeight = a.getDimensionPixelSize(com.google.android.material.R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight,
                (int) (64 * context.getResources().getDisplayMetrics().density));
        a.recycle();
    }

    /**
     * The behavior of a CoordinatorLayout child; a child without one gets one.
     */
    @SuppressWarnings("unchecked")
    public static <V extends View> TopSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        if (lp.getBehavior() == null) {
            TopSheetBehavior<V> behavior = new TopSheetBehavior<>();
            behavior.peekHeight = (int) (64 * view.getResources().getDisplayMetrics().density);
            lp.setBehavior(behavior);
        }
        if (!(lp.getBehavior() instanceof TopSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with TopSheetBehavior");
        }
        return (TopSheetBehavior<V>) lp.getBehavior();
    }

    public void setTopSheetCallback(TopSheetCallback callback) {
        this.callback = callback;
    }

    public int getState() {
        return state;
    }

    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        V sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null) {
            // Not laid out yet: the first layout places the sheet in this state.
            state = newState;
            return;
        }
        int top = newState == STATE_EXPANDED ? maxOffset : minOffset;
        if (dragHelper != null && dragHelper.smoothSlideViewTo(sheet, sheet.getLeft(), top)) {
            setStateInternal(STATE_SETTLING);
            ViewCompat.postOnAnimation(sheet, new SettleRunnable(sheet, newState));
        } else {
            ViewCompat.offsetTopAndBottom(sheet, top - sheet.getTop());
            dispatchSlide(sheet);
            setStateInternal(newState);
        }
    }

    private void setStateInternal(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        V sheet = viewRef == null ? null : viewRef.get();
        if (sheet != null && callback != null) {
            callback.onStateChanged(sheet, newState);
        }
    }

    private void dispatchSlide(View sheet) {
        if (callback != null && maxOffset != minOffset) {
            float offset = (float) (sheet.getTop() - minOffset) / (maxOffset - minOffset);
            callback.onSlide(sheet, offset, state != STATE_EXPANDED);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
        maxOffset = 0;
        minOffset = Math.min(0, peekHeight - child.getHeight());
        int top = state == STATE_EXPANDED ? maxOffset : minOffset;
        if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            top = Math.max(minOffset, Math.min(maxOffset, child.getTop()));
        }
        ViewCompat.offsetTopAndBottom(child, top - child.getTop());
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        viewRef = new WeakReference<>(child);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || dragHelper == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && !parent.isPointInChildBounds(child, (int) event.getX(), (int) event.getY())) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || dragHelper == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return state == STATE_DRAGGING || state == STATE_SETTLING;
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return viewRef != null && viewRef.get() == child;
        }

        @Override
        public void onViewDragStateChanged(int dragState) {
            if (dragState == ViewDragHelper.STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dispatchSlide(changedView);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A downward fling or a release past the middle opens the sheet.
            boolean expand = yvel > 0 || (yvel == 0 && releasedChild.getTop() > (minOffset + maxOffset) / 2);
            int target = expand ? STATE_EXPANDED : STATE_COLLAPSED;
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), expand ? maxOffset : minOffset)) {
                setStateInternal(STATE_SETTLING);
                ViewCompat.postOnAnimation(releasedChild, new SettleRunnable(releasedChild, target));
            } else {
                setStateInternal(target);
            }
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return Math.max(minOffset, Math.min(maxOffset, top));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return child.getLeft();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return maxOffset - minOffset;
        }
    };

    private class SettleRunnable implements Runnable {
        private final View view;
        private final int targetState;

        SettleRunnable(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                setStateInternal(targetState);
            }
        }
    }
}
