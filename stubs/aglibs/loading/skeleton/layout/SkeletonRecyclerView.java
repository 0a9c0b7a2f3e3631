/*
 * Stand-in for the skeleton-loading library's RecyclerView (not served by any registry): until
 * stopLoading, it draws grey placeholder rows in place of its items.
 */
package aglibs.loading.skeleton.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SkeletonRecyclerView extends RecyclerView {
    private boolean loading = true;

    public SkeletonRecyclerView(Context context) {
        super(context);
    }

    public SkeletonRecyclerView(Context context, AttributeSet attrs) {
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
    public void dispatchDraw(Canvas canvas) {
        if (loading) {
            drawBars(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    static void drawBars(Canvas canvas, int width, int height, float density) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(224, 224, 224));
        float bar = 16 * density, gap = 12 * density;
        for (float top = gap; top + bar <= height; top += bar + gap) {
            canvas.drawRoundRect(gap, top, width - gap, top + bar, bar / 2, bar / 2, paint);
        }
    }
}
