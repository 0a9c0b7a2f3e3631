/*
 * Stand-in for the skeleton-loading library's LinearLayout (not served by any registry): until
 * stopLoading, it draws grey placeholder bars in place of its children.
 */
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SkeletonLinearLayout extends LinearLayout {
    private boolean loading = true;

    public SkeletonLinearLayout(Context context) {
        super(context);
    }

    public SkeletonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoading() {
        return loading;
    }

    public void stopLoading() {
        loading = false;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (loading) {
            SkeletonRecyclerView.drawBars(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
