/*
 * Runs a touch-screen test: the display is split into a 12 by 16 grid of gray cells, and each cell
 * the finger touches or drags across turns the accent colour and is marked. The test passes
 * through complete(1) as soon as every cell is marked, or when a 50-second timer ends with all
 * cells marked. If the timer ends with gaps, a dialog offers a fresh grid or a failure result. On
 * Android 12 and later a runnable compares the stored device height with the current one every two
 * seconds. On a mismatch it shows a dialog that can rebuild the grid or cancel the test.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import in.zalvelin.instacashdiagnosisandroid.Preferences.AppDataPreference;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;
import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

import java.util.Random;

/**
 * The activity owns the timer and the height-polling handler, while CustomView owns all per-cell
 * state; both report through complete.
 */
public class ScreenDiagnosis extends BaseActivity {
    // Size of the grid of squares the user has to swipe over
    private static final int horizontalSquareCount = 12;
    /**
     * With 12 columns and 16 rows the grid has 192 cells, and cell index i sits at column i % 12
     * and row i / 12.
     */
    private static final int verticalSquareCount = 16;

    boolean doubleBackToExitPressedOnce;
    String deviceName;
    /**
     * Created only on API 31 and above, so it stays null on older devices, which is why onDestroy
     * checks it.
     */
    private Handler handler;
    private AppDataPreference appDataPreference;
    /**
     * createPattern is the only place that creates a timer and it cancels the previous one first,
     * so at most one timer runs.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setFullScreen();
        super.onCreate(savedInstanceState);

        createPattern();

        // Created after createPattern but read only by screenHeight, which first runs one second
        // later, so it is set by then.
        appDataPreference=new AppDataPreference(this);

        // From API 31 the first height check runs one second after creation; the runnable then
        // reposts itself while the heights match.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
            handler=new Handler(Looper.getMainLooper());
            handler.postDelayed(screenHeight,1000);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from calling complete or opening a dialog once the activity is
        // gone; removing the runnable stops further height polls.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacks(screenHeight);
        }
        super.onDestroy();
    }

    /**
     * Builds a new grid view sized to the display and starts its 50-second timer; it runs at start
     * and on every retry, and each call discards the previous view's marks.
     */
    public void createPattern() {

        Display mDiaply = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        mDiaply.getSize(size);
        final int mScreenWidth = size.x;

        final int mScreenHeight= size.y;

        // Integer division sets the cell size: a 1080 x 2340 display gives 90 x 146 px cells, and
        // 16 rows of 146 px cover 2336 px, leaving a 4 px strip below the last row that no cell
        // covers.
        final int mWidth = mScreenWidth / horizontalSquareCount;
        final int mHeight = mScreenHeight / verticalSquareCount;
        final CustomView  customView = new CustomView(ScreenDiagnosis.this, mWidth,mHeight);

        // Replacing the content view drops the old grid, so touches only reach the new cells.
        setContentView(customView);

        // A retry from the height dialog arrives while the old timer still runs; cancelling it
        // keeps a stale onFinish from reporting on the discarded grid.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 50 s in total; onTick does nothing, so only onFinish has an effect.
        countDownTimer = new CountDownTimer(50000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                int i;
                // Every square is checked when the timer runs out
                for (i = 0; i < customView.count; i++) {
                    // After this loop finalFlag is the AND of all flags. The first iteration
                    // overwrites any value left from touch handling.
                    customView.finalFlag = customView.flag[i] & customView.finalFlag;
                    if (i == 0) {
                        customView.finalFlag = customView.flag[i];
                    } else {
                        customView.finalFlag = customView.flag[i] & customView.finalFlag;
                    }
                }
                // A full grid passes, while any unmarked cell opens the retry dialog.
                if (customView.finalFlag) {
                    complete(1);
                } else {
                    alertBuild();
                }
            }
        }.start();
    }

    /**
     * Inner class so touch handling can call the activity's complete directly. Each cell's bounds
     * are kept twice: as a Rect for drawing and in the four int arrays for hit testing.
     */
    public class CustomView extends View {
        int count = horizontalSquareCount * verticalSquareCount;

        int mWidth,mHeight;

        private Rect[] rectangle = new Rect[count];

        private Paint[] paint = new Paint[count];
        private Paint borderPaint;
        int[] left = new int[count];
        int[] right = new int[count];
        int[] top = new int[count];
        int[] bottom = new int[count];
        float x = 0, y = 0;
        int textX, textY;
        String timer;
        Context mContext;
        /**
         * flag[i] becomes true once cell i is touched and is never cleared within this view;
         * finalFlag holds the AND of all flags after each check.
         */
        boolean[] flag = new boolean[count];
        boolean finalFlag = false;
        Random randomNo = new Random();
        int curTop = 0;
        int curLeft = 0;
        int curRight = 0;
        int curBottom = 0;
        private Paint textPaint;

        /**
         * Lays cells out row by row: the running bounds advance one cell width after each cell,
         * and when i is a multiple of 12 they return to the left edge one row lower. With 90 x 146
         * cells, i = 11 spans x 990 to 1080, and i = 12 starts the second row at left 0, top 146,
         * right 90, bottom 292.
         */
        public CustomView(Context context, int width, int height) {
            super(context);
            mContext = context;
            int i;
            curLeft = 0;
            curTop = 0;
            curRight=width;
            curBottom=height;

            mHeight=height;
            mWidth=width;
            for(i=0;i<count;i++){
                // The first cell is placed at the origin on its own, because 0 % 12 is also 0 and
                // the row-start branch would otherwise push it down a row.
                if(i==0) {
                    rectangle[i] = new Rect(curLeft, curTop, curRight, curBottom);
                    left[i] = curLeft;
                    right[i] = curRight;
                    top[i] = curTop;
                    bottom[i] = curBottom;

                    curLeft = curLeft + mWidth;
                    curRight = curRight + mWidth;
                }else {
                    if(i % horizontalSquareCount !=0) {
                        rectangle[i] = new Rect(curLeft, curTop, curRight, curBottom);
                        left[i] = curLeft;
                        right[i] = curRight;
                        top[i] = curTop;
                        bottom[i] = curBottom;

                        curLeft = curLeft + mWidth;
                        curRight = curRight + mWidth;
                    }else {
                        // Start of a new row: the column resets to the left edge and the top moves
                        // down one cell height.
                        curLeft=0;
                        curRight=mWidth;


                        curTop = curTop + mHeight;
                        curBottom = curTop+mHeight;
                        rectangle[i] = new Rect(curLeft, curTop, curRight, curBottom);
                        left[i] = curLeft;
                        right[i] = curRight;
                        top[i] = curTop;
                        bottom[i] = curBottom;
                        curLeft = curLeft + mWidth;
                        curRight = curRight + mWidth;
                    }
                }

            }
            // Every cell starts gray and unmarked.
            for(i=0;i<count;i++) {
                paint[i] = new Paint();
                paint[i].setStyle(Paint.Style.FILL);
                paint[i].setColor(getResources().getColor(R.color.gray_l1));
                flag[i] = false;
            }

            // Outline paint keeps neighbouring cells of the same colour distinguishable.
            borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.BLACK);

            textPaint = new Paint();
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(60);
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Each cell is filled first and outlined second, so the border stays visible over the
            // fill.
            canvas.drawColor(Color.WHITE);
            for (int i = 0; i < count; i++) {
                canvas.drawRect(rectangle[i], paint[i]);
                canvas.drawRect(rectangle[i],borderPaint);
            }
        }

        public void setText(String text){
            this.timer = text;
            invalidate();
        }

        /**
         * Down and move events are handled the same way: the cell under the pointer is marked and
         * coloured, all flags are ANDed, and the test completes as soon as every cell is marked.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int i;
                    x = event.getX();
                    y = event.getY();
                    for (i = 0; i < count; i++) {
                        // Bounds are inclusive on both sides, so a point exactly on a shared edge,
                        // such as x = 90, marks both neighbouring cells.
                        if (x <= right[i] && x >= left[i]) {
                            if (y >= top[i] && y <= bottom[i]) {
                                paint[i].setColor(getResources().getColor(R.color.colorAccent));
                                flag[i] = true;

                            }
                        }
                        // Like the timer check, this needs all 192 cells marked before
                        // complete(1) is called.
                        if (i == 0) {
                            this.finalFlag = flag[i];
                        } else {
                            this.finalFlag = flag[i] & this.finalFlag;
                        }
                    }
                    // Redraws so a newly marked cell shows the accent colour.
                    invalidate();
                    if (finalFlag) {
                        complete(1);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int j;
                    // Only the event's current coordinates are tested; batched historical points
                    // are not read.
                    x = event.getX();
                    y = event.getY();
                    for (j = 0; j < count; j++) {
                        if (x <= right[j] && x >= left[j]) {
                            if (y >= top[j] && y <= bottom[j]) {
                                paint[j].setColor(getResources().getColor(R.color.colorAccent));
                                flag[j] = true;

                            }
                        }
                        if (j == 0) {
                            this.finalFlag = flag[j];
                        } else {
                            this.finalFlag = flag[j] & this.finalFlag;
                        }
                    }
                    invalidate();
                    if (finalFlag){
                        complete(1);
                    }
                    break;

            }
            // Returning true for every event, including the initial down, keeps the rest of the
            // gesture's move events coming to this view.
            return true;
        }
    }

    /**
     * Shown when the timer ends with unmarked cells: the primary button builds a fresh grid with a
     * new timer, and the secondary one reports 0.
     */
    public void alertBuild(){
        try{
            final AppDialog appDialog=new AppDialog(ScreenDiagnosis.this);
            try {
                // If showing the dialog throws, the test is reported as failed with 0.
                appDialog.show();
            }catch (Exception ex){
                ex.printStackTrace();
                complete(0);
            }


            // Not cancelable, so the user has to pick retry or fail.
            appDialog.isCancelable(false);
            appDialog.addTitle(getString(R.string.test_failed));
            appDialog.setMessage(getString(R.string.try_again));
            appDialog.onPrimaryClick(getString(R.string.yes), new AppDialog.OnClickCallback() {
                @Override
                public void clicked(Object... objects) {
                    appDialog.dismiss();
                    createPattern();
                }
            });

            appDialog.onSecondaryClick(getString(R.string.no), new AppDialog.OnClickCallback() {
                @Override
                public void clicked(Object... objects) {
                    appDialog.dismiss();
                    complete(0);
                }
            });
        }catch(Exception ex){
            // Any other error while building the dialog also reports 0.
            complete(0);
        }


    }

    /**
     * Reports the outcome as result code 101 rather than RESULT_OK, with testResult 1 for a pass
     * and 0 for a fail, then closes the activity.
     */
    public void complete(int result) {
        Intent intent = new Intent();
        intent.putExtra("testResult", result);
        setResult(101, intent);
        finish();
    }

    /**
     * Height watcher: while the stored height equals the current one it reposts itself every 2 s.
     * On a mismatch it stops polling and, unless the activity is finishing, asks the user to close
     * floating windows.
     */
    Runnable screenHeight=new Runnable() {
        @Override
        public void run() {
            if(appDataPreference.getDeviceHeight()==AppUtils.getDeviceHeight(ScreenDiagnosis.this)){
                handler.postDelayed(screenHeight,2000);
            }else {
                // Polling stays off from here until Retry posts the runnable again.
                handler.removeCallbacks(screenHeight);


               if(!isFinishing()){
                   AppDialog appDialog=new AppDialog(ScreenDiagnosis.this);
                   appDialog.show();
                   appDialog.isCancelable(false);
                   appDialog.addTitle(getString(R.string.test_failed));
                   appDialog.setMessage("To initiate the desired action, please close any open floating or popup windows and click on the \"Retry\" button. Thank you.");
                   appDialog.onPrimaryClick(getString(R.string.retry), new AppDialog.OnClickCallback() {
                       @Override
                       public void clicked(Object... objects) {
                           appDialog.dismiss();
                           // Retry restarts polling in 2 s and rebuilds the grid; if the height
                           // still differs, the dialog comes back on the next check.
                           handler.postDelayed(screenHeight,2000);
                           createPattern();
                       }
                   });

                   appDialog.onSecondaryClick("Cancel Test", new AppDialog.OnClickCallback() {
                       @Override
                       public void clicked(Object... objects) {
                           appDialog.dismiss();
                           // Cancel Test reports 0.
                           complete(0);
                       }
                   });
               }
            }

        }
    };


}
