package in.co.renrilix.instacash.SwipeStrack;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A stack of the adapter's views, the first item on top and the next ones peeking out behind it.
 * The top card is swiped off to the left or right by dragging it past a third of the stack's
 * width, or to the right by onViewSwipedToRight(). Each swipe tells the listener the swiped
 * position; the swipe of the last card also tells it the stack is empty.
 */
public class SwipeStack extends ViewGroup {
    private static final int STACK_SIZE = 3;
    private static final float SCALE_STEP = 0.05f;
    private static final long ANIMATION_MS = 250;

    private BaseAdapter adapter;
    private SwipeStackListener listener;
    /**
     * Adapter position of the top card.
     */
    private int currentPosition;
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refill(true);
        }

        @Override
        public void onInvalidated() {
            currentPosition = 0;
            refill(true);
        }
    };

    public interface SwipeStackListener {
        void onViewSwipedToLeft(int position);

        void onViewSwipedToRight(int position);

        void onStackEmpty();
    }

    public SwipeStack(Context context) {
        this(context, null);
    }

    public SwipeStack(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(dataSetObserver);
        currentPosition = 0;
        refill(true);
    }

    public void setListener(SwipeStackListener listener) {
        this.listener = listener;
    }

    public void onViewSwipedToRight() {
        swipeTop(true);
    }

    public void onViewSwipedToLeft() {
        swipeTop(false);
    }

    /**
     * Adds the cards that belong under the top one; rebuild puts them all in again. The top card is
     * the last child, so it is drawn last.
     */
    private void refill(boolean rebuild) {
        if (rebuild) {
            removeAllViewsInLayout();
        }
        if (adapter != null) {
            while (getChildCount() < STACK_SIZE && currentPosition + getChildCount() < adapter.getCount()) {
                View view = adapter.getView(currentPosition + getChildCount(), null, this);
                LayoutParams params = view.getLayoutParams();
                addViewInLayout(view, 0, params == null ? generateDefaultLayoutParams() : params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    private View topView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void swipeTop(boolean toRight) {
        final View top = topView();
        if (top == null) {
            return;
        }
        int position = currentPosition;
        currentPosition++;
        // The card leaves the stack at once and slides off in the overlay.
        removeViewInLayout(top);
        getOverlay().add(top);
        top.animate().translationX(toRight ? getWidth() * 1.5f : -getWidth() * 1.5f).rotation(toRight ? 15 : -15)
                .setDuration(ANIMATION_MS).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        getOverlay().remove(top);
                    }
                }).start();
        refill(false);
        if (listener != null) {
            if (toRight) {
                listener.onViewSwipedToRight(position);
            } else {
                listener.onViewSwipedToLeft(position);
            }
            if (adapter != null && currentPosition >= adapter.getCount()) {
                listener.onStackEmpty();
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (width - child.getMeasuredWidth()) / 2;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            // Cards further down the stack are drawn a little smaller.
            int depth = getChildCount() - 1 - i;
            child.setScaleX(1 - depth * SCALE_STEP);
            child.setScaleY(1 - depth * SCALE_STEP);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // A sideways move takes the touch from the card's own views (buttons, answers).
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View top = topView();
        if (top == null) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                top.setTranslationX(dx);
                top.setRotation(getWidth() == 0 ? 0 : 15 * dx / getWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 3f) {
                    swipeTop(dx > 0);
                } else {
                    top.animate().translationX(0).rotation(0).setDuration(ANIMATION_MS).start();
                }
                return true;
        }
        return false;
    }
}
