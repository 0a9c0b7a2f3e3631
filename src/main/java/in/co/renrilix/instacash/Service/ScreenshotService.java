package in.co.renrilix.instacash.Service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

/**
 * Takes one screenshot with the MediaProjection grant it is started with (extras "resultCode" and
 * "resultIntent") and saves it as PNG where MyOrderDetailsActivity._extractTextFromUri reads it:
 * the external files dir's path followed by "imei_screen.png". The shot is taken CAPTURE_DELAY_MS
 * after the start, once the RadioInfo screen the activity opens is showing and before the
 * activity comes back (1500 ms); then the service stops.
 */
public class ScreenshotService extends Service {
    private static final String TAG = "ScreenshotService";
    private static final String CHANNEL_ID = "screen_capture";
    private static final long CAPTURE_DELAY_MS = 1000;
    private static final int MAX_TRIES = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjection projection;
    private VirtualDisplay virtualDisplay;
    private ImageReader imageReader;
    private int tries;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || projection != null) {
            return START_NOT_STICKY;
        }
        startAsForeground();
        int resultCode = intent.getIntExtra("resultCode", Activity.RESULT_CANCELED);
        Intent resultIntent = intent.getParcelableExtra("resultIntent");
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        try {
            projection = manager.getMediaProjection(resultCode, resultIntent);
        } catch (Exception e) {
            Log.e(TAG, "no screen capture grant", e);
        }
        if (projection == null) {
            stopCapture();
            return START_NOT_STICKY;
        }
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                stopCapture();
            }
        }, handler);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int width = metrics.widthPixels;
        final int height = metrics.heightPixels;
        imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        virtualDisplay = projection.createVirtualDisplay("screenshot", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, imageReader.getSurface(), null, handler);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                capture(width, height, this);
            }
        }, CAPTURE_DELAY_MS);
        return START_NOT_STICKY;
    }

    private void capture(int width, int height, Runnable retry) {
        if (imageReader == null) {
            return;
        }
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            // No frame yet: try again a little later, then give up.
            if (++tries < MAX_TRIES) {
                handler.postDelayed(retry, 100);
            } else {
                stopCapture();
            }
            return;
        }
        try {
            Image.Plane plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            int pixelStride = plane.getPixelStride();
            int rowPadding = plane.getRowStride() - pixelStride * width;
            Bitmap padded = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888);
            padded.copyPixelsFromBuffer(buffer);
            Bitmap bitmap = Bitmap.createBitmap(padded, 0, 0, width, height);
            File file = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "imei_screen.png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "screenshot not saved", e);
        } finally {
            image.close();
            stopCapture();
        }
    }

    private void startAsForeground() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Screen capture", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(android.R.drawable.ic_menu_camera)
                .setContentTitle("Reading the IMEI screen").build();
        // A MediaProjection needs a running foreground service of that type from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(1, notification);
        }
    }

    private void stopCapture() {
        handler.removeCallbacksAndMessages(null);
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (projection != null) {
            MediaProjection stopping = projection;
            projection = null;
            stopping.stop();
        }
        stopForeground(true);
        stopSelf();
    }
}
