/*
 * Runs the camera test screen. The user picks the front or back camera, a full-screen preview
 * overlay opens that camera, and pressing capture autofocuses it. frontCheck and backCheck track
 * each side through "0", "1" and "2". Once both reach "2", a picture is taken, a pass is reported
 * and the camera is released. Surface callbacks open the camera and record whether it offers a
 * flash. The skip, not-working and permission-denied paths end in setTestResult with -1 or 0.
 * Results are TestResults rows in the inherited cameraArrayList, which are copied into
 * allArrayList and stored when the session holds test JSON, or returned as JSON when the activity
 * was started with extras.
 */
package in.zalvelin.instacashdiagnosisandroid.RenriLixLibrary;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.Model.TestResults;
import in.zalvelin.instacashdiagnosisandroid.R;
import in.zalvelin.instacashdiagnosisandroid.UI.BaseActivity;
import in.zalvelin.instacashdiagnosisandroid.UI.Dialog.AppDialog;
import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener and SurfaceHolder callback. cameraArrayList,
 * allArrayList, getSession, resumeTestDataStore, checkCameraPermissions and backHandler are not
 * declared here, so they come from BaseActivity.
 */
public class CameraCheck extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    private Button btnBack, btnFront, captureBtn;
    private ImageView toolbarBackBtn;
    private ProgressBar progressBar;
    private TextView progressTxt;
    private Button btnSkip;
    private TextView notWorkingBtn, backImgDone, frontImgDone;
    private RelativeLayout mainLyt;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * This is opened only in surfaceCreated and set back to null by each release path, so code
     * that touches it must expect null.
     */
    private Camera camera = null;
    private boolean previewing = false;
    private ViewGroup.LayoutParams layoutParamsControl;
    private LinearLayout parentLyt;
    private LayoutInflater inflater;
    /**
     * Per-side progress: "0" means not tested, "1" means the overlay is open for that side, and
     * "2" means its focus callback has run. A picture is only taken when both sides are "2".
     */
    private String frontCheck = "0";
    private String backCheck = "0";
    /**
     * This is true while the preview overlay is on screen, so onBackPressed closes the overlay
     * instead of leaving the screen.
     */
    private boolean isCameraStart = false;
    /**
     * The current preview overlay, which is inflated anew by each cameraScreenInflate call and
     * removed by the focus callbacks or onBackPressed.
     */
    private View myView = null;
    /**
     * Camera id passed to Camera.open: the first front-facing camera for the front button, the
     * first back-facing one for the back button (1 and 0 when no camera has that facing).
     */
    private int cameraView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_check);
        // Only the chooser buttons are wired here. captureBtn and notWorkingBtn live in the
        // overlay layout and are bound in cameraScreenInflate.
        viewInit();
    }


    private void viewInit() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.textViewProgress);
        // The bar and its label are both set to a fixed position of 8 out of 10.
        progressBar.setProgress(8);
        progressTxt.setText("8/10");
        parentLyt = findViewById(R.id.parentLyt);
        btnFront = findViewById(R.id.buttonFront);
        btnBack = findViewById(R.id.buttonBack);
        mainLyt = findViewById(R.id.mainLyt);
        btnSkip = findViewById(R.id.buttonSkip);
        backImgDone = findViewById(R.id.backImgDone);
        frontImgDone = findViewById(R.id.frontImgDone);
        btnFront.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
    }


    private void checkCameraInDevice() {
        if (CameraDiagnosis.rearCameraDiagnosis(this) == -2 && CameraDiagnosis.frontCameraDiagnosis(this) == -2) {
            TestResults t1 = new TestResults();
            t1.resultCode = -2;
            t1.testName = "Camera";
            t1.testParent = "Camera";
            t1.appCode = "CISS01";
            t1.jsonName = "Camera";
            cameraArrayList.add(t1);
            TestResults t2 = new TestResults();
            t2.resultCode = -2;
            t2.testName = "Torch";
            t2.testParent = "Camera";
            t2.appCode = "CISS16";
            t2.jsonName = "Torch";
            cameraArrayList.add(t2);
            setTestResult(-2);
        } else if (CameraDiagnosis.frontCameraDiagnosis(this) == -2) {
            btnFront.setVisibility(View.GONE);
            frontCheck = "2";
            if (CameraDiagnosis.rearCameraDiagnosis(this) == 1) {
                TestResults t1 = new TestResults();
                t1.resultCode = 1;
                t1.testName = "Camera";
                t1.testParent = "Camera";
                t1.appCode = "CISS01";
                t1.jsonName = "Camera";
                cameraArrayList.add(t1);
            }
        } else if (CameraDiagnosis.rearCameraDiagnosis(this) == 1 && CameraDiagnosis.frontCameraDiagnosis(this) == 1) {
            TestResults t1 = new TestResults();
            t1.resultCode = 1;
            t1.testName = "Camera";
            t1.testParent = "Camera";
            t1.appCode = "CISS01";
            t1.jsonName = "Camera";
            cameraArrayList.add(t1);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.buttonFront) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The callback value decides the outcome. 1 opens the preview for this side, while
                // 2 and 3 both show the dialog that offers app settings or skipping, and 3 also
                // logs.
                checkCameraPermissions(new GrantPermission() {
                    @Override
                    public void isPermissionGranted(int val) {
                        if (val == 1) {
                            parentLyt.setVisibility(View.GONE);
                            frontCheck = "1";
                            cameraScreenInflate(1);
                        } else if (val == 2) {
                            handleCameraPermission();
                        } else if (val == 3) {
                            handleCameraPermission();
                            Log.e("setting","setting");
                        }
                    }
                });
            } else {
                parentLyt.setVisibility(View.GONE);
                frontCheck = "1";
                // Argument 1 selects the front-facing camera in cameraScreenInflate, and 0 selects
                // the back-facing one below.
                cameraScreenInflate(1);
            }

        } else if (id == R.id.buttonBack) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkCameraPermissions(new GrantPermission() {
                    @Override
                    public void isPermissionGranted(int val) {
                        if (val == 1) {
                            parentLyt.setVisibility(View.GONE);
                            backCheck = "1";
                            cameraScreenInflate(0);
                        } else if (val == 2) {
                            handleCameraPermission();
                        } else if (val == 3) {
                            handleCameraPermission();
                            Log.e("setting","setting");

                        }
                    }
                });
            } else {
                parentLyt.setVisibility(View.GONE);
                backCheck = "1";
                cameraScreenInflate(0);
            }
        } else if (id == R.id.captureBtn) {
            // onFinish runs once after 500 ms with an empty tick. It then starts autofocus with
            // the callback of whichever side is currently "1". Any exception, such as camera being
            // null because opening failed, reports a fail (0) and finishes.
            new CountDownTimer(500, 500) {

                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    try {
                        if (backCheck.equalsIgnoreCase("1")) {
                            camera.autoFocus(backFocusCallback);
                        }

                        if (frontCheck.equalsIgnoreCase("1")) {
                            camera.autoFocus(frontFocusCallback);
                        }

                    } catch (Exception e) {
                        setTestResult(0);
                    }
                }
            }.start();

        } else if (id == R.id.toolbarBackBtn) {
            // backHandler is inherited, so its effect is not defined in this class.
            backHandler(this);

        } else if (id == R.id.notWorkingBtn) {
            try {
                if (camera != null) {
                    camera.lock();
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera = null;
            setTestResult(0);

        } else if (id == R.id.buttonSkip) {
            // The skip button only asks for confirmation. The result is sent from the dialog's
            // secondary button.
            alertBuild();
        }
    }

    /**
     * This runs when autofocus finishes on the front camera. The success flag is not read, so any
     * callback marks the front side as done and swaps its button for the done label.
     */
    Camera.AutoFocusCallback frontFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
            frontCheck = "2";
            frontImgDone.setVisibility(View.VISIBLE);
            btnFront.setVisibility(View.GONE);
            try {
                // With both sides done, the picture is taken, a pass (1) is reported and the
                // camera is released, then an Autofocus pass row is added. Otherwise the overlay
                // is removed, which tears down its surface so surfaceDestroyed releases the
                // camera, and the chooser is shown so the other side can be tested.
                if (backCheck.equalsIgnoreCase("2") && frontCheck.equalsIgnoreCase("2")) {
                    try {
                        camera.takePicture(myShutterCallback,
                                myPictureCallback_RAW, myPictureCallback_JPG);
                        // setTestResult calls finish(), but the method still continues, so the
                        // release and Autofocus row below still run.
                        setTestResult(1);
                    } catch (Exception e) {
                        setTestResult(0);
                    }
                    try {
                        if (camera != null) {
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TestResults t1 = new TestResults();
                    t1.resultCode = 1;
                    t1.testName = "Autofocus";
                    t1.testParent = "Camera";
                    t1.appCode = "";
                    t1.jsonName = "Autofocus";
                    cameraArrayList.add(t1);
                    // Rows are stored through resumeTestDataStore only when the session's test
                    // JSON is not empty. In every case they stay in cameraArrayList.
                    if (!getSession().getTestJson().equalsIgnoreCase("")) {
                        allArrayList.addAll(cameraArrayList);
                        resumeTestDataStore(allArrayList);
                    }

                } else {
                    ((ViewGroup) myView.getParent()).removeView(myView);
                    parentLyt.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                // Any exception in the branch above, for example myView having no parent, releases
                // the camera and records Autofocus as 0 without finishing the activity.
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                TestResults t1 = new TestResults();
                t1.resultCode = 0;
                t1.testName = "Autofocus";
                t1.testParent = "Camera";
                t1.appCode = "";
                t1.jsonName = "Autofocus";
                cameraArrayList.add(t1);
                if (!getSession().getTestJson().equalsIgnoreCase("")) {
                    allArrayList.addAll(cameraArrayList);
                    resumeTestDataStore(allArrayList);
                }
            }

        }
    };

    /**
     * This mirrors frontFocusCallback for the back camera, marking backCheck "2" and then applying
     * the same both-done check, capture, release and Autofocus rows.
     */
    Camera.AutoFocusCallback backFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera focusedCamera) {
            btnBack.setVisibility(View.GONE);
            backImgDone.setVisibility(View.VISIBLE);
            backCheck = "2";

            try {
                // This condition is true only if the front side finished earlier. If the back side
                // is tested first, it falls to the else branch and returns to the chooser.
                if (backCheck.equalsIgnoreCase("2") && frontCheck.equalsIgnoreCase("2")) {
                    try {
                        camera.takePicture(myShutterCallback,
                                myPictureCallback_RAW, myPictureCallback_JPG);
                        setTestResult(1);
                    } catch (Exception e) {
                        setTestResult(0);
                    }
                    try {
                        if (camera != null) {
                            camera.stopPreview();
                            camera.release();
                            camera = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    TestResults t1 = new TestResults();
                    t1.resultCode = 1;
                    t1.testName = "Autofocus";
                    t1.testParent = "Camera";
                    t1.appCode = "";
                    t1.jsonName = "Autofocus";
                    cameraArrayList.add(t1);
                    if (!getSession().getTestJson().equalsIgnoreCase("")) {
                        allArrayList.addAll(cameraArrayList);
                        resumeTestDataStore(allArrayList);
                    }

                } else {
                    ((ViewGroup) myView.getParent()).removeView(myView);
                    parentLyt.setVisibility(View.VISIBLE);

                }
            } catch (Exception e) {
                try {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.release();
                        camera = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                TestResults t1 = new TestResults();
                t1.resultCode = 0;
                t1.testName = "Autofocus";
                t1.testParent = "Camera";
                t1.appCode = "";
                t1.jsonName = "Autofocus";
                cameraArrayList.add(t1);
                if (!getSession().getTestJson().equalsIgnoreCase("")) {
                    allArrayList.addAll(cameraArrayList);
                    resumeTestDataStore(allArrayList);
                }
            }

        }
    };

    public void alertBuild() {
        // The dialog cannot be cancelled, so the user must pick one of the two buttons. Only the
        // secondary button reports -1.
        final AppDialog appDialog = new AppDialog(this);
        appDialog.showDialog();
        appDialog.addTitle(getString(R.string.are_you));
        appDialog.isCancelable(false);
        appDialog.setMessage(getString(R.string.skip_note));
        appDialog.onPrimaryClick(getString(R.string.dont_skip), new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... args) {
                appDialog.dismiss();
            }
        });
        appDialog.onSecondaryClick(getString(R.string.skip_test), new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... args) {
                appDialog.dismiss();
                setTestResult(-1);
            }
        });
    }

    private void cameraScreenInflate(int view) {
        isCameraStart = true;
        // A front request looks up the first front-facing id and a back request the first
        // back-facing id. For example, on a device with back camera 0 and front camera 1, the
        // front button gives 1.
        int facingId = CameraDiagnosis.firstCameraId(view == 1 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        cameraView = facingId == -1 ? view : facingId;
        layoutParamsControl = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null root, so layoutParamsControl provides the
        // MATCH_PARENT size. addContentView then lays the overlay over the whole existing content,
        // which is why findViewById below finds the overlay's views.
        myView = inflater.inflate(R.layout.layout_camera_testing, null);
        this.addContentView(myView, layoutParamsControl);
        surfaceView = findViewById(R.id.camerapreview);
        captureBtn = findViewById(R.id.captureBtn);
        notWorkingBtn = findViewById(R.id.notWorkingBtn);
        surfaceHolder = surfaceView.getHolder();
        // The camera is not opened here. It opens once the surface exists, in surfaceCreated,
        // which relies on cameraView being set above.
        surfaceHolder.addCallback(this);
        // This keeps the display awake while the preview surface is shown.
        surfaceHolder.setKeepScreenOn(true);
        captureBtn.setOnClickListener(this);
        notWorkingBtn.setOnClickListener(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If opening or starting the preview throws, the method returns with no Torch row.
            // camera may then hold an opened camera or stay null, and the capture path later
            // reports 0.
            camera = Camera.open(cameraView);
            // The preview is rotated 90 degrees for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Camera.Parameters returns null for the flash mode when flash is not supported, so
            // Torch is recorded as a fail.
            if (parameters.getFlashMode() == null) {
                TestResults t1 = new TestResults();
                t1.resultCode = 0;
                t1.testName = "Torch";
                t1.testParent = "Camera";
                t1.appCode = "CISS16";
                t1.jsonName = "Torch";
                cameraArrayList.add(t1);
                if (!getSession().getTestJson().equalsIgnoreCase("")) {
                    allArrayList.addAll(cameraArrayList);
                    resumeTestDataStore(allArrayList);
                }
            } else {
                // The flash counts as present when the mode list is non-null, non-empty and not
                // just "off". For example, ["off", "torch"] counts as present, while ["off"] or an
                // empty list does not.
                List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                // Check if camera flash exists

                boolean isHaveFlash = supportedFlashModes != null && !supportedFlashModes.isEmpty()
                        && (supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF));
                if (isHaveFlash) {
                    TestResults t1 = new TestResults();
                    t1.resultCode = 1;
                    t1.testName = "Torch";
                    t1.testParent = "Camera";
                    t1.appCode = "CISS16";
                    t1.jsonName = "Torch";
                    cameraArrayList.add(t1);
                    if (!getSession().getTestJson().equalsIgnoreCase("")) {
                        allArrayList.addAll(cameraArrayList);
                        resumeTestDataStore(allArrayList);
                    }
                } else {
                    TestResults t1 = new TestResults();
                    t1.resultCode = 0;
                    t1.testName = "Torch";
                    t1.testParent = "Camera";
                    t1.appCode = "CISS16";
                    t1.jsonName = "Torch";
                    cameraArrayList.add(t1);
                    if (!getSession().getTestJson().equalsIgnoreCase("")) {
                        allArrayList.addAll(cameraArrayList);
                        resumeTestDataStore(allArrayList);
                    }

                }
            }
        }catch (Exception ex){

        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // if your preview can change or rotate, take care of those events here.
        // make sure to stop the preview before resizing or reformatting it.

        if (holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            // This restarts the preview on the resized surface. If camera is null because opening
            // failed, the exception is only printed.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.release();
                camera.stopPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is cleared even when release threw, so later null checks see no camera.
        camera = null;
        previewing = false;
    }

    Camera.ShutterCallback myShutterCallback = new Camera.ShutterCallback() {

        @Override
        public void onShutter() {

        }
    };

    Camera.PictureCallback myPictureCallback_RAW = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera pictureCamera) {

        }
    };

    Camera.PictureCallback myPictureCallback_JPG = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera pictureCamera) {
            try {
                // android.hardware.Camera stops its preview after a capture, so the preview is
                // restarted here. Any failure, such as camera already being null, is only printed.
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The result code is used as given: 1 from a full pass, 0 from failures and -1 from the skip
     * paths.
     */
    private void setTestResult(int result) {
        // When the activity was started with extras, a single JSON object {"Camera": result} is
        // returned to the caller. Both "skip" and "fail" carry "CISS01".
        if (getIntent().getExtras() != null) {
            Intent intent = new Intent();
            intent.putExtra("skip", "CISS01");
            intent.putExtra("fail", "CISS01");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Camera", result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            intent.putExtra("appObject", jsonObject.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Otherwise the same code is written to three rows, Camera, Torch and Autofocus. After
            // each row, cameraArrayList is appended to allArrayList and stored if the session has
            // test JSON.
            TestResults t1 = new TestResults();
            t1.resultCode = result;
            t1.testName = "Camera";
            t1.testParent = "Camera";
            t1.appCode = "CISS01";
            t1.jsonName = "Camera";
            cameraArrayList.add(t1);
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(cameraArrayList);
                resumeTestDataStore(allArrayList);
            }
            TestResults t2 = new TestResults();
            t2.resultCode = result;
            t2.testName = "Torch";
            t2.testParent = "Camera";
            t2.appCode = "";
            t2.jsonName = "Torch";
            cameraArrayList.add(t2);
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(cameraArrayList);
                resumeTestDataStore(allArrayList);
            }
            TestResults t3 = new TestResults();
            t3.resultCode = result;
            t3.testName = "Autofocus";
            t3.testParent = "Camera";
            t3.appCode = "";
            t3.jsonName = "Autofocus";
            cameraArrayList.add(t3);
            if (!getSession().getTestJson().equalsIgnoreCase("")) {
                allArrayList.addAll(cameraArrayList);
                resumeTestDataStore(allArrayList);
            }
            // The result is RESULT_OK with an empty intent. The outcome lives only in the stored
            // rows.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // While the overlay is open, only a side still at "1" is reset to "0". A side already at
        // "2" stays done, so the user returns to the chooser with that progress kept.
        if (isCameraStart) {
            isCameraStart = false;
            if (frontCheck.equalsIgnoreCase("1")) {
                frontCheck = "0";
            }
            if (backCheck.equalsIgnoreCase("1")) {
                backCheck = "0";
            }
            if (myView != null) {
                // The parent is checked because the overlay may already have been removed by a
                // focus callback.
                ViewGroup parentView = (ViewGroup) myView.getParent();
                if (parentView != null) {
                    parentView.removeView(myView);
                }
            }
            parentLyt.setVisibility(View.VISIBLE);
        } else {
            // With no overlay open, back is handled by the inherited backHandler.
            backHandler(this);
        }
    }

    public void handleCameraPermission() {
        final AppDialog dialog = new AppDialog(this);
        // This uses show() rather than showDialog() as in alertBuild, and the text goes through
        // AppUtils.convertLangString.
        dialog.show();
        dialog.addTitle(AppUtils.convertLangString(getString(R.string.alert),this));
        dialog.setMessage(AppUtils.convertLangString(getString(R.string.camera_note),this));
        dialog.isCancelable(false);
        dialog.onPrimaryClick(AppUtils.convertLangString(getString(R.string.setting),this), new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... args) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // A "package:" URI opens the system details page of this app, where the camera
                // permission can be granted.
                intent.setData(Uri.parse("package:" + getPackageName())); // this is for pkg name
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // Skipping from the permission dialog reports -1, just like the skip confirmation.
        dialog.onSecondaryClick("Skip", new AppDialog.OnClickCallback() {
            @Override
            public void clicked(Object... args) {
                dialog.dismiss();
                setTestResult(-1);
            }
        });
    }

}
