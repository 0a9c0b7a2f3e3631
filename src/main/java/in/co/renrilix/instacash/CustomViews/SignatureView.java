/*
 * Freehand signature pad that draws touch strokes into an offscreen ARGB bitmap, which onDraw then
 * copies to the screen. onLayout creates that bitmap once the view has a size. onTouchEvent turns
 * a single-finger gesture into down, move and up steps that keep the three latest points and a
 * smoothed velocity. Each move draws a quadratic curve between midpoints of those points as a row
 * of dots, narrowing the stroke as velocity rises. Lifting the finger tapers the stroke toward
 * zero. Callers read the drawing with getSignatureBitmap, test it with isBitmapEmpty and reset it
 * with clearCanvas.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.co.renrilix.instacash.R;

public class SignatureView extends View
{

    public static final String TAG = SignatureView.class.getSimpleName();
    /**
     * Weight of the newest velocity in the running average: 0.2 keeps 80% of the previous value at
     * each move.
     */
    private static final float VELOCITY_FILTER_WEIGHT = 0.2f;
    /**
     * Between 1.6 and 15 the dot spacing shrinks as velocity rises; outside that range a fixed
     * step of 0.01 is used.
     */
    public static final float MAX_VELOCITY_BOUND = 15;
    public static final float MIN_PEN_SIZE = 1;
    /**
     * The step is 0.0085 minus velocity times 0.0005. Velocity 5 gives 0.006, which is about 167
     * dots per curve. The bound of 15 keeps the step at 0.001 or more, since it would reach zero
     * at 17.
     */
    private static final float DRAWING_CONSTANT = 0.0085f;
    private static final float INCREMENT_CONSTANT = 0.0005f;
    private static final float MIN_INCREMENT = 0.01f;
    private static final float MIN_VELOCITY_BOUND = 1.6f;
    /**
     * Stroke width drops by one unit for each unit of velocity.
     */
    private static final float STROKE_DES_VELOCITY = 1;

    /**
     * The view's bounds in parent coordinates, captured at touch-down and used to detect when the
     * finger leaves the pad.
     */
    private Rect drawViewRect;
    /**
     * Saved so that clearCanvas can rebuild a bitmap of the same size.
     */
    private int layoutLeft, layoutTop, layoutRight, layoutBottom;

    /**
     * The signature itself: all strokes are drawn into this bitmap through canvasBmp.
     */
    private Bitmap bmp;
    private Canvas canvasBmp;
    private Paint paint, paintBm;
    /**
     * Oldest to newest of the three latest points; each move shifts them along by one.
     */
    private Point startPoint;
    private Point previousPoint;
    private Point currentPoint;
    /**
     * Carried between moves so that adjacent segments join without jumps in width.
     */
    private float lastVelocity, lastWidth;
    /**
     * True while the finger is outside drawViewRect, so that re-entering starts a new stroke.
     */
    private boolean ignoreTouch;

    private float penSize;
    private int penColor;
    private int backgroundColor;
    private boolean enableSignature;
    private Context context;

    public SignatureView(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
        this.context=context;

        //set defaults
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
        // Indices 0 to 3 are positions in the signature styleable array and must follow the order
        // in which its attributes are declared.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.signature, 0, 0);
        try
        {
            // Background color
            backgroundColor = a.getColor(0, context.getResources().getColor(R.color.white));//white
            // Pen Color
            penColor = a.getColor(2, context.getResources().getColor(R.color.black));//black
            // Max pen size
            penSize = a.getDimension(3, context.getResources().getDimension(R.dimen.size_3));
            // To enable or disable the drawing
            enableSignature = a.getBoolean(1, true);
        }finally
        {
            // Done in finally so that the TypedArray is returned even if a read throws.
            a.recycle();
        }

        //init paint
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(penColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(penSize);

        //init paint bitmap
        paintBm = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBm.setAntiAlias(true);
        paintBm.setStyle(Paint.Style.STROKE);
        paintBm.setStrokeJoin(Paint.Join.ROUND);
        paintBm.setStrokeCap(Paint.Cap.ROUND);
        paintBm.setColor(Color.BLACK);
    }

    /**
     * return Pen Size
     */
    public float getPenSize() {
        return penSize;
    }

    /**
     * set Pen Size
     * @param penSize
     */
    public void setPenSize(float penSize) {
        // Takes effect at the next touch-down, which seeds lastWidth from it, and in every later
        // width calculation; draw sets the paint width for each dot.
        this.penSize = penSize;
    }

    /**
     * return Enable Signature Drawing
     */
    public boolean isEnableSignature() {
        return enableSignature;
    }

    /**
     * Set Enable Signature Drawing
     * @param enableSignature
     */
    public void setEnableSignature(boolean enableSignature) {
        this.enableSignature = enableSignature;
    }

    /**
     * return Pen Color
     */
    public int getPenColor() {
        return penColor;
    }

    /**
     * Set Pen Color
     */
    public void setPenColor(int penColor) {
        // Only dots drawn later use the new color; existing pixels keep theirs.
        this.penColor = penColor;
        paint.setColor(penColor);
    }

    /**
     * return Background Color
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Set Background Color
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Only the field is stored, so the View's own background stays as it is. The color is used
        // when the next bitmap is created and by isBitmapEmpty, so changing it after drawing makes
        // isBitmapEmpty compare against the new color.
        this.backgroundColor = color;
    }

    public void clearCanvas()
    {
        // With previousPoint null, moves draw nothing until the next touch-down.
        this.currentPoint = null;
        this.previousPoint = null;
        this.startPoint = null;
        this.lastVelocity = 0;
        this.lastWidth = 0;

        // Before the first layout all bounds are 0, which leaves no bitmap.
        newBitmapCanvas(layoutLeft, layoutTop, layoutRight, layoutBottom);
        postInvalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        this.layoutLeft = left;
        this.layoutTop = top;
        this.layoutRight = right;
        this.layoutBottom = bottom;

        // The bitmap is made only once; later layouts keep the old bitmap and its size.
        if(bmp == null)
            newBitmapCanvas(left, top, right, bottom);
    }

    private void newBitmapCanvas(int left, int top, int right, int bottom)
    {
        // Cleared first so that a zero-size layout leaves no bitmap, and draw then ignores
        // strokes.
        bmp = null;
        canvasBmp = null;

        if((right - left) <=  0)
            return;
        if((bottom - top) <=  0)
            return;

        if(bmp == null)
            bmp = Bitmap.createBitmap((right - left), (bottom - top), Bitmap.Config.ARGB_8888);
        if(canvasBmp == null)
            canvasBmp = new Canvas(bmp);

        // Filled with the background color so that isBitmapEmpty can compare against a freshly
        // filled bitmap.
        canvasBmp.drawColor(backgroundColor);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnableSignature())
            return false;

        // Events with more than one pointer are rejected without changing stroke state.
        if(event.getPointerCount() > 1)
            return false;

        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ignoreTouch = false;
                drawViewRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
                onTouchDownEvent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUpEvent(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Event coordinates are relative to the view, so getLeft and getTop move them into
                // drawViewRect's parent coordinates. Leaving the rectangle ends the stroke once,
                // and coming back starts a new stroke at the point of entry.
                if(!this.drawViewRect.contains(getLeft() + (int) event.getX(), getTop() + (int) event.getY()))
                {
                    if(!ignoreTouch)
                    {
                        ignoreTouch = true;
                        onTouchUpEvent(event.getX(), event.getY());
                    }
                }
                else
                {
                    if(ignoreTouch)
                    {
                        ignoreTouch = false;
                        onTouchDownEvent(event.getX(), event.getY());
                    }
                    else
                        onTouchMoveEvent(event.getX(), event.getY());
                }
                break;
        }
        // Returning true keeps the later events of the gesture coming to this view.
        return true;
    }

    /**
     * All three points start at the touch, so the first curve begins exactly there, and lastWidth
     * starts at penSize; nothing is drawn yet.
     */
    private void onTouchDownEvent(float x, float y) {
        this.previousPoint = null;
        this.startPoint = null;
        this.currentPoint = null;
        this.lastVelocity = 0;
        this.lastWidth = penSize;

        currentPoint = new Point(x, y, System.currentTimeMillis());

        previousPoint = currentPoint;
        startPoint = currentPoint;

        postInvalidate();
    }

    private void onTouchMoveEvent(float x, float y) {
        // This is null before any touch-down or after clearCanvas.
        if(previousPoint == null)
            return;

        startPoint = previousPoint;
        previousPoint = currentPoint;
        currentPoint = new Point(x, y, System.currentTimeMillis());

        // For example, a previous value of 5 and a new reading of 10 give 0.2 × 10 + 0.8 × 5 = 6.
        float velocity = VELOCITY_FILTER_WEIGHT * currentPoint.velocityFrom(previousPoint) +
                (1 - VELOCITY_FILTER_WEIGHT) * lastVelocity;
        // With penSize 8 and velocity 6 the width is 2; results below 1 are raised to MIN_PEN_SIZE
        // for each dot in draw.
        float newWidth = getStrokeWidth(velocity);
        drawLine(lastWidth, newWidth, velocity);

        lastVelocity = velocity;
        lastWidth = newWidth;

        postInvalidate();
    }

    private void onTouchUpEvent(float x, float y) {
        if(previousPoint == null)
            return;

        startPoint = previousPoint;
        previousPoint = currentPoint;
        currentPoint = new Point(x, y, System.currentTimeMillis());

        // An end width of 0 tapers the last segment, and lastVelocity sets the dot step because no
        // new velocity is computed.
        drawLine(lastWidth, 0, lastVelocity);


        postInvalidate();
    }

    private float getStrokeWidth(float velocity) {
        // The result can drop below MIN_PEN_SIZE or go negative; draw clamps it.
        return penSize - velocity * STROKE_DES_VELOCITY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before a bitmap exists nothing is drawn, not even the background.
        if(bmp != null)
            canvas.drawBitmap(bmp, 0, 0, paintBm);
    }

    private void drawLine(float w1, float w2, float velocity) {
        Point mid1;
        Point mid2;
        // The curve runs from the midpoint of the older pair to the midpoint of the newer pair,
        // with previousPoint as control point. Adjacent segments share a midpoint, so they join.
        // On the first move start and previous are the same point, so mid1 is the touch-down
        // point.
        mid1 = midPoint(previousPoint, startPoint);
        mid2 = midPoint(currentPoint, previousPoint);
        draw(mid1, previousPoint, mid2, w1, w2, velocity);
    }

    private void draw(Point start, Point control, Point end, float w1, float w2, float velocity) {
        // With no bitmap the stroke is dropped, but callers still update the points and velocity.
        if(canvasBmp == null)
            return;

        float width, t = 0, x, y;
        float increment;

        // Velocity 10 gives 0.0085 − 0.005 = 0.0035, about 286 dots; velocity 20 is out of range
        // and uses 0.01, about 100 dots.
        increment = velocity > MIN_VELOCITY_BOUND && velocity < MAX_VELOCITY_BOUND
                ? (DRAWING_CONSTANT - velocity * INCREMENT_CONSTANT)
                : MIN_INCREMENT;

        // Walk the quadratic curve, interpolating the stroke width linearly
        for (; t < 1; t += increment) {
            // A lerp of two lerps gives a point on the quadratic Bézier curve. With x values start
            // 0, control 10, end 0 and t = 0.5, the inner results are 5 and 5, so x is 5.
            x = getPt(getPt(start.x, control.x, t), getPt(control.x, end.x, t), t);
            y = getPt(getPt(start.y, control.y, t), getPt(control.y, end.y, t), t);
            // t never reaches 1, so the end point is left for the next segment, which starts
            // there.
            width = w1 + t * (w2 - w1);
            paint.setStrokeWidth(width < MIN_PEN_SIZE ? MIN_PEN_SIZE : width);
            canvasBmp.drawPoint(x, y, paint);
        }
    }

    private Point midPoint(Point p1, Point p2) {
        // Averages x, y and time of the two points.
        return new Point((p1.x + p2.x) / 2, (p1.y + p2.y) / 2, (p1.time + p2.time) / 2);
    }

    /** Get Signature Scaled Bitmap */
    public Bitmap getSignatureBitmap() {
        if(bmp != null)
        {
            return getSignatureBitmap(bmp);
        }
        else
            return null;
    }

    private Bitmap getSignatureBitmap(Bitmap bitmap){
        // Scaled to the bitmap's own width and height, so its size does not change.
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** Set initial Signature Bitmap */
    public void setBitmap(Bitmap bitmap)
    {
        if(bitmap != null)
        {
            // Canvas needs a mutable bitmap. onLayout will not replace this one because bmp is no
            // longer null, but clearCanvas replaces it with a new bitmap at the layout size. A
            // null argument is ignored.
            this.bmp = bitmap;
            this.canvasBmp = new Canvas(bmp);
            postInvalidate();
        }
    }

    /** Return true if its blank canvas */
    public boolean isBitmapEmpty()
    {
        if(bmp != null)
        {
            // A bitmap of the same size and config, filled with backgroundColor, is compared pixel
            // by pixel with sameAs; any stroke, or other content given through setBitmap, makes
            // the result false.
            Bitmap blankBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
            Canvas blankCanvas = new Canvas(blankBitmap);
            blankCanvas.drawColor(backgroundColor);
            if(bmp.sameAs(blankBitmap) == true)
                return true;
            else
                return false;
        }
        // With no bitmap at all the result is false.
        return false;
    }

    private float getPt(float n1, float n2, float perc) {
        // Linear interpolation: n1 2, n2 10 and perc 0.25 give 2 + 8 × 0.25 = 4.
        float diff = n2 - n1;
        return n1 + (diff * perc);
    }

    /**
     * @return the version name
     */
    public String getVersionName() {
        // A fixed string literal; nothing in this class reads it.
        return "4.2.1.1";
    }
}
