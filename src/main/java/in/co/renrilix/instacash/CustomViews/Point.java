package in.co.renrilix.instacash.CustomViews;

/**
 * A touch sample of SignatureView: where and when (milliseconds) the finger was.
 */
public class Point {
    public final float x;
    public final float y;
    public final long time;

    public Point(float x, float y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    /**
     * Speed from the earlier sample to this one, in pixels per millisecond. Two samples in the
     * same millisecond count as one millisecond apart.
     */
    public float velocityFrom(Point start) {
        float distance = (float) Math.hypot(x - start.x, y - start.y);
        return distance / Math.max(1, time - start.time);
    }
}
