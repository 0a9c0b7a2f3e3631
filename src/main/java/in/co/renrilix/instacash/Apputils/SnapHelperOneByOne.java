package in.co.renrilix.instacash.Apputils;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps like LinearSnapHelper, but a fling moves at most one item from the one in view.
 */
public class SnapHelperOneByOne extends LinearSnapHelper {

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return RecyclerView.NO_POSITION;
        }
        View currentView = findSnapView(layoutManager);
        int itemCount = layoutManager.getItemCount();
        if (currentView == null || itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(currentView);
        int velocity = layoutManager.canScrollHorizontally() ? velocityX : velocityY;
        if (velocity == 0) {
            return position;
        }
        // In a reversed layout a positive fling goes towards lower positions.
        PointF toEnd = ((RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(itemCount - 1);
        boolean reversed = toEnd != null && (toEnd.x < 0 || toEnd.y < 0);
        int target = (velocity > 0) != reversed ? position + 1 : position - 1;
        return Math.max(0, Math.min(itemCount - 1, target));
    }
}
