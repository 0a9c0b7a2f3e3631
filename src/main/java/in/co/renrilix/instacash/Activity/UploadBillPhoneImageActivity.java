/*
 * Places a trade-in order for a diagnosed device when the screen opens, then lets the user attach
 * front, back and bill photos to that order. When it is opened for an existing order, it skips
 * order creation and only collects photos. In the new-order path, onCreate builds uniqueIdentifire
 * and calls placeOrderApiCall, which stores orderId and refId from the server reply. Tapping an
 * image view sets imageType and goes through selectImage and showPictureDialog to the gallery or
 * camera. onActivityResult shows the bitmap and keeps a JPEG Base64 copy in the field chosen by
 * imageType. Submit sends every non-empty copy through uploadImagesApiCall, tagged with orderId,
 * then either returns RESULT_OK or opens EndGameActivity.
 */
package in.co.renrilix.instacash.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.Preferences.SessionManager;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;

/**
 * One onClick handles every clickable view, so the fields below carry state from each step to the
 * next.
 */
public class UploadBillPhoneImageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mainLyt, frontLyt, backLyt, billLyt;
    private ImageView toolbarBackBtn, frontImg, backImg, billImg;
    private ProgressBarCustom progressBarCustom;
    private TextView toolbarTitle, phoneImgTitle, billTxt;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so the two
     * values must stay distinct.
     */
    private int GALLERY = 1, CAMERA = 2;
    /**
     * Set in onClick just before selectImage and read again in onActivityResult to choose the
     * target view and Base64 field; any value other than front or back falls through to the bill
     * slot.
     */
    private String imageType = "";
    /**
     * An empty Base64 string means no image for that slot, which is the test submit and
     * uploadImagesApiCall rely on; orderId comes from the intent for an existing order or from the
     * createOrder reply, and refId comes from the reply's msg and is passed on as
     * EndGameActivity's orderId.
     */
    private String frontImgBase64 = "", backImgBase64 = "", billImgBase64 = "", orderId = "", diagnosisId = "", uniqueIdentifire = "", promoterId = "", addInfo = "", refId="";
    /**
     * MediaStore row created before the camera starts; the CAMERA branch of onActivityResult
     * decodes the photo from here.
     */
    private Uri imageUri;
    private Button submitBtn, skipBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_bill_phone_image);

        progressBarCustom = new ProgressBarCustom(UploadBillPhoneImageActivity.this);

        // The isMyOrder extra must always be present because it is compared directly; "1" means an
        // existing order, so no order is created.
        if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
            orderId = getIntent().getStringExtra("orderId");
        } else {
            diagnosisId = getIntent().getStringExtra("diagnosisId");
            // addInfo is only read when a promoterId is supplied, otherwise it stays the empty
            // string.
            if (getIntent().getStringExtra("promoterId") != null) {
                promoterId = getIntent().getStringExtra("promoterId");
                addInfo = getIntent().getStringExtra("addInfo");
            }

            // For India the alternate number is merged into addInfo as JSON: an empty addInfo
            // becomes {"alternateNumber":X}, and existing text {"a":1} becomes
            // {"a":1,"alternateNumber":X}, so non-empty addInfo must parse as a JSON object.
            if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                if (addInfo.equalsIgnoreCase("")) {
                    JsonObject addInfoObj = new JsonObject();
                    addInfoObj.addProperty("alternateNumber", getIntent().getStringExtra("alternateNumber"));
                    addInfo = addInfoObj.toString();
                } else {
                    JsonObject addInfoObj = JsonParser.parseString(addInfo).getAsJsonObject();
                    addInfoObj.addProperty("alternateNumber", getIntent().getStringExtra("alternateNumber"));
                    addInfo = addInfoObj.toString();
                }
            }

            // On Android 10 and later no IMEI is read and the Android ID fills both sides of the
            // "~"; a diagnosisId of "0" always yields an empty identifier.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppUtil.saveDeviceInfo(UploadBillPhoneImageActivity.this);
                if (!diagnosisId.equalsIgnoreCase("0")) {
                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getAndroidId();
                } else {
                    uniqueIdentifire = "";
                }

                placeOrderApiCall();
            } else if (getMainApplication().getPhonePref().getImei1().equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPhoneStatePermissions(new GrantPermission() {
                        @Override
                        public void isPermissionGranted(int result) {
                            // Result 1 means granted and places the order, and 3 is passed to
                            // handleForPhoneStatePermission; any other result leaves the order
                            // unplaced.
                            if (result == 1) {
                                // saveDeviceInfo runs before getImei1 is read, so the identifier
                                // uses whatever IMEI value it leaves in the phone preferences.
                                AppUtil.saveDeviceInfo(UploadBillPhoneImageActivity.this);
                                if (!diagnosisId.equalsIgnoreCase("0")) {
                                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                                } else {
                                    uniqueIdentifire = "";
                                }

                                placeOrderApiCall();
                            } else if (result == 3) {
                                handleForPhoneStatePermission();
                            }
                        }
                    });
                } else {
                    // Before Android 6, runtime permission prompts do not exist, so the order is
                    // placed straight away.
                    AppUtil.saveDeviceInfo(UploadBillPhoneImageActivity.this);
                    if (!diagnosisId.equalsIgnoreCase("0")) {
                        uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                    } else {
                        uniqueIdentifire = "";
                    }

                    placeOrderApiCall();
                }
            } else {
                // An IMEI is already stored, so no permission request is made.
                AppUtil.saveDeviceInfo(UploadBillPhoneImageActivity.this);
                if (!diagnosisId.equalsIgnoreCase("0")) {
                    uniqueIdentifire = getMainApplication().getAndroidId() + "~" + getMainApplication().getPhonePref().getImei1();
                } else {
                    uniqueIdentifire = "";
                }

                placeOrderApiCall();
            }
        }

        // Views are bound only after the order branch has run, so nothing above may touch the view
        // fields.
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        frontImg = findViewById(R.id.frontImg);
        backImg = findViewById(R.id.backImg);
        billImg = findViewById(R.id.billImg);
        submitBtn = findViewById(R.id.submitBtn);
        skipBtn = findViewById(R.id.skipBtn);
        mainLyt = findViewById(R.id.mainLyt);
        phoneImgTitle = findViewById(R.id.phoneImgTitle);
        billTxt = findViewById(R.id.billTxt);
        frontLyt = findViewById(R.id.frontLyt);
        backLyt = findViewById(R.id.backLyt);
        billLyt = findViewById(R.id.billLyt);

        toolbarTitle.setText(getString(R.string.upload_images));

        // For an existing order the skip button is hidden, and each slot whose extra (fImage,
        // bImage, billImage) is "1" is hidden as well.
        if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
            skipBtn.setVisibility(View.GONE);

            // When both phone photos are flagged, their shared heading is hidden too.
            if (getIntent().getStringExtra("fImage").equalsIgnoreCase("1") && getIntent().getStringExtra("bImage").equalsIgnoreCase("1")) {
                phoneImgTitle.setVisibility(View.GONE);
                frontLyt.setVisibility(View.GONE);
                backLyt.setVisibility(View.GONE);
            }

            // Each preview is 70% of the device height, multiplied before dividing to keep integer
            // precision: 2000 px gives 2000*70/100 = 1400 px.
            frontImg.getLayoutParams().height = (AppUtil.getDeviceHeight(this) * 70) / 100;
            backImg.getLayoutParams().height = (AppUtil.getDeviceHeight(this) * 70) / 100;
            billImg.getLayoutParams().height = (AppUtil.getDeviceHeight(this) * 70) / 100;

            if (getIntent().getStringExtra("fImage").equalsIgnoreCase("1")) {
                frontLyt.setVisibility(View.GONE);
            }

            if (getIntent().getStringExtra("bImage").equalsIgnoreCase("1")) {
                backLyt.setVisibility(View.GONE);
            }

            if (getIntent().getStringExtra("billImage").equalsIgnoreCase("1")) {
                billTxt.setVisibility(View.GONE);
                billLyt.setVisibility(View.GONE);
            }
        }

        frontImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        billImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    /**
     * requestObject is only used by ApiLogs; the real request passes the same values positionally
     * to createOrder, so any new field must be added to both to keep the log accurate.
     */
    private void placeOrderApiCall() {
        progressBarCustom.show();

        SessionManager session = getMainApplication().getSession();
        // The stored city data must be JSON text with an id member, which is sent as the city.
        JsonObject cityData = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getCityData());

        String appsFlyerId = "";
        // The AppsFlyer UID is sent only outside India; for India the field is empty.
        if (getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            appsFlyerId = "";
        } else {
            appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(getApplicationContext());
        }

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("mobile", getIntent().getStringExtra("mobile"));
        requestObject.addProperty("name", getIntent().getStringExtra("name"));
        requestObject.addProperty("address", getIntent().getStringExtra("address1"));
        requestObject.addProperty("city", cityData.get("id").getAsString());
        requestObject.addProperty("productId", getIntent().getStringExtra("device_id"));
        requestObject.addProperty("conditionString", getIntent().getStringExtra("conditionString"));
        requestObject.addProperty("remark", "");
        requestObject.addProperty("email", getIntent().getStringExtra("email"));
        requestObject.addProperty("productImage", getIntent().getStringExtra("image"));
        requestObject.addProperty("GCMId", getMainApplication().getAppPref().getFCMToken());
        requestObject.addProperty("customerId", session.getUserID());
        requestObject.addProperty("landmark", getIntent().getStringExtra("address2"));
        requestObject.addProperty("pincode", getIntent().getStringExtra("pincode"));
        requestObject.addProperty("isNewAddress", "1");
        requestObject.addProperty("diagnosisId", diagnosisId);
        requestObject.addProperty("uniqueIdentifire", uniqueIdentifire);
        requestObject.addProperty("paymentCode", getIntent().getStringExtra("paymentCode"));
        requestObject.addProperty("processMode", "1");
        requestObject.addProperty("couponCode", getIntent().getStringExtra("couponcode"));
        requestObject.addProperty("couponAmount", getIntent().getStringExtra("couponAmount"));
        requestObject.addProperty("promoterId", promoterId);
        requestObject.addProperty("quotationId", getIntent().getStringExtra("quotationId"));
        requestObject.addProperty("preferredDate", "");
        requestObject.addProperty("preferredTime", "");
        requestObject.addProperty("additionalInformation", addInfo);
        requestObject.addProperty("donateTo", "ns");
        requestObject.addProperty("donationAmount", getIntent().getStringExtra("donationAmount"));
        requestObject.addProperty("other", "");
        requestObject.addProperty("appsflyer_id", appsFlyerId);

        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");

        Call<JsonObject> call = getMainApplication().getServer().createOrder(header, getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getIntent().getStringExtra("mobile"),
                getIntent().getStringExtra("name"), getIntent().getStringExtra("address1"), cityData.get("id").getAsString(), getIntent().getStringExtra("device_id"), getIntent().getStringExtra("conditionString"), "",
                getIntent().getStringExtra("email"), getIntent().getStringExtra("image"), getMainApplication().getAppPref().getFCMToken(), session.getUserID(), getIntent().getStringExtra("address2"),
                getIntent().getStringExtra("pincode"), "1", diagnosisId, uniqueIdentifire, getIntent().getStringExtra("paymentCode"), "1",
                getIntent().getStringExtra("couponcode"), getIntent().getStringExtra("couponAmount"), promoterId, getIntent().getStringExtra("quotationId"), "", "", addInfo, "nss",
                getIntent().getStringExtra("donationAmount"), "", appsFlyerId, "", "", "", getMainApplication().getSession().getdToken());

        // response carries the outcome: "Success" or a failure whose reason is in result's msg.
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String response) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, response, "orderCreate");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                // On success the coupon is cleared, the purchase event is logged, and orderId and
                // refId are stored for the later upload and the end screen.
                if (response.equalsIgnoreCase("Success")) {
                    getMainApplication().getAppPref().setGCoupon("");
                    setAnalyticsData();

                    InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(UploadBillPhoneImageActivity.this, "clear_test");

                    orderId = result.get("orderId").getAsString();
                    refId = result.get("msg").getAsString();
                } else if (result.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) {
                    Toast.makeText(UploadBillPhoneImageActivity.this, result.get("msg").getAsString(), Toast.LENGTH_SHORT).show();

                    InstaCashDiagnostics instaCashDiagnostics = new InstaCashDiagnostics(UploadBillPhoneImageActivity.this, "clear_test");

                    getMainApplication().getAppPref().setCityData("");
                    getMainApplication().getAppPref().setCountry("");
                    getMainApplication().getAppPref().setLang("");
                    getMainApplication().getSession().logoutUser();
                    Intent i = new Intent(UploadBillPhoneImageActivity.this, LoginActivity.class);
                    i.putExtra("type", "2");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    /**
     * Logs a Firebase purchase event with the device id as item_id and a currency chosen by
     * country.
     */
    private void setAnalyticsData() {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();

        AppEventsLogger.newLogger(UploadBillPhoneImageActivity.this);
        Bundle fbParams = new Bundle();

        // Countries other than the four listed send the event with no currency parameter.
        switch (getMainApplication().getAppPref().getCountry()) {
            case "IN":
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "INR");
                params.putString("currency", "INR");
                break;
            case "SG":
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "SGD");
                params.putString("currency", "SGD");
                break;
            case "MY":
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "MYR");
                params.putString("currency", "MYR");
                break;
            case "TW":
                fbParams.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "TWD");
                params.putString("currency", "TWD");
                break;
        }

        params.putString("item_id", getIntent().getStringExtra("device_id"));
        mFirebaseAnalytics.logEvent("purchase", params);

        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, Build.DEVICE);
        fbParams.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, getIntent().getStringExtra("device_id"));
    }

    @Override
    public void onClick(View view) {
        // Each image view records its slot in imageType before asking for a picture.
        switch (view.getId()) {
            case R.id.frontImg:
                imageType = "front";
                selectImage();
                break;
            case R.id.backImg:
                imageType = "back";
                selectImage();
                break;
            case R.id.billImg:
                imageType = "bill";
                selectImage();
                break;
            case R.id.submitBtn:
                // At least one of the three images is required; the progress dialog is shown here
                // and dismissed in the upload callback.
                if (frontImgBase64.equalsIgnoreCase("") && backImgBase64.equalsIgnoreCase("") && billImgBase64.equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Please add at least one image to processed", R.color.error, R.drawable.error);
                } else {
                    progressBarCustom.show();
                    uploadImagesApiCall();
                }
                break;
            case R.id.skipBtn:
                // Skipping goes to the end screen with refId as the order reference and clears the
                // task so back does not return here.
                Intent i = new Intent(this, EndGameActivity.class);
                i.putExtra("diagnosisId", diagnosisId);
                i.putExtra("orderId", refId);
                i.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                break;
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds one file entry per non-empty image, in the order front, back, bill; for example, with
     * only a bill chosen the array has one entry tagged Device Bill. Each entry is tied to
     * orderId.
     */
    private void uploadImagesApiCall() {
        JsonObject fileDataObj = new JsonObject();
        JsonArray fileDataArray = new JsonArray();

        if (!frontImgBase64.equalsIgnoreCase("")) {
            fileDataObj = new JsonObject();
            fileDataObj.addProperty("refType", "order");
            fileDataObj.addProperty("refValue", orderId);
            fileDataObj.addProperty("fileType", "jpg");
            fileDataObj.addProperty("tag", "Device Front Image");
            fileDataObj.addProperty("content", frontImgBase64);
            fileDataArray.add(fileDataObj);
        }

        if (!backImgBase64.equalsIgnoreCase("")) {
            fileDataObj = new JsonObject();
            fileDataObj.addProperty("refType", "order");
            fileDataObj.addProperty("refValue", orderId);
            fileDataObj.addProperty("fileType", "jpg");
            fileDataObj.addProperty("tag", "Device Back Image");
            fileDataObj.addProperty("content", backImgBase64);
            fileDataArray.add(fileDataObj);
        }

        if (!billImgBase64.equalsIgnoreCase("")) {
            fileDataObj = new JsonObject();
            fileDataObj.addProperty("refType", "order");
            fileDataObj.addProperty("refValue", orderId);
            fileDataObj.addProperty("fileType", "jpg");
            fileDataObj.addProperty("tag", "Device Bill");
            fileDataObj.addProperty("content", billImgBase64);
            fileDataArray.add(fileDataObj);
        }

        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        // The file array is sent as JSON text in one form field, and requestObject only feeds
        // ApiLogs.
        requestObject.addProperty("data", fileDataArray.toString());

        Call<JsonObject> call = getMainApplication().getServer().uploadDocuments(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(), fileDataArray.toString());

        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject result, String response) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, response, "uploadDocuments");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }

                // For an existing order the caller receives RESULT_OK; otherwise the end screen
                // opens in a cleared task. On failure the images stay in their fields, so submit
                // can be tapped again.
                if (response.equalsIgnoreCase("Success")) {
                    if (getIntent().getStringExtra("isMyOrder").equalsIgnoreCase("1")) {
                        Intent returnIntent = new Intent();
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        Intent i = new Intent(UploadBillPhoneImageActivity.this, EndGameActivity.class);
                        i.putExtra("diagnosisId", diagnosisId);
                        i.putExtra("orderId", refId);
                        i.putExtra("totalAmount", getIntent().getStringExtra("totalAmount"));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * On Android 6 and later storage permission is checked first, and results 2 and 3 show the
     * same hint; earlier versions go straight to the dialog.
     */
    private void selectImage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkStoragePermissions(new GrantPermission() {
                @Override
                public void isPermissionGranted(int result) {
                    if (result == 1) {
                        showPictureDialog();
                    } else if (result == 2) {
                        Toast.makeText(UploadBillPhoneImageActivity.this, "Allow storage and camera permission from settings", Toast.LENGTH_SHORT).show();
                    } else if (result == 3) {
                        Toast.makeText(UploadBillPhoneImageActivity.this, "Allow storage and camera permission from settings", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            showPictureDialog();
        }
    }

    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle(AppUtil.convertLangString("Select Action", UploadBillPhoneImageActivity.this));
        String[] pictureDialogItems = {
                AppUtil.convertLangString("Select photo from gallery", UploadBillPhoneImageActivity.this),
                AppUtil.convertLangString("Capture photo from camera", UploadBillPhoneImageActivity.this)
        };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the item index, so 0 and 1 must keep the order of
                        // pictureDialogItems.
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Picks from external images through a chooser; the chosen Uri comes back in the result intent
     * under request code GALLERY.
     */
    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), GALLERY);
    }

    /**
     * An empty MediaStore entry is inserted and passed as EXTRA_OUTPUT so the camera writes the
     * full-size photo there, which is why the CAMERA branch reads imageUri rather than the
     * returned intent.
     */
    private void takePhotoFromCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "InstaCash-id");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Not a stolen device that why taken user-id");

        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(cameraIntent, CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture leaves any earlier image for that slot unchanged.
        if (resultCode == this.RESULT_CANCELED) {
            return;
        }
        if (requestCode == GALLERY) {
            // A gallery result with no intent data is ignored.
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    if (imageType.equalsIgnoreCase("front")) {
                        frontImg.setImageBitmap(bitmap);
                    } else if (imageType.equalsIgnoreCase("back")) {
                        backImg.setImageBitmap(bitmap);
                    } else {
                        billImg.setImageBitmap(bitmap);
                    }
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    // Quality 60 JPEG keeps the upload small; Base64.DEFAULT inserts line breaks
                    // into the encoded text.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, image);

                    if (imageType.equalsIgnoreCase("front")) {
                        frontImgBase64 = Base64.encodeToString(image.toByteArray(), Base64.DEFAULT);
                    } else if (imageType.equalsIgnoreCase("back")) {
                        backImgBase64 = Base64.encodeToString(image.toByteArray(), Base64.DEFAULT);
                    } else {
                        billImgBase64 = Base64.encodeToString(image.toByteArray(), Base64.DEFAULT);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    AppUtil.messageShow(mainLyt, "Try different image", R.color.error, R.drawable.error);
                }
            }
        } else if (requestCode == CAMERA) {
            try {
                // Reads the photo back from the MediaStore entry created in takePhotoFromCamera;
                // any failure here is only logged and the slot stays as it was.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
                if (imageType.equalsIgnoreCase("front")) {
                    frontImg.setImageBitmap(bitmap);
                } else if (imageType.equalsIgnoreCase("back")) {
                    backImg.setImageBitmap(bitmap);
                } else {
                    billImg.setImageBitmap(bitmap);
                }

                ByteArrayOutputStream image = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, image);
                if (imageType.equalsIgnoreCase("front")) {
                    frontImgBase64 = Base64.encodeToString(image.toByteArray(), Base64.DEFAULT);
                } else if (imageType.equalsIgnoreCase("back")) {
                    backImgBase64 = Base64.encodeToString(image.toByteArray(), Base64.DEFAULT);
                } else {
                    billImgBase64 = Base64.encodeToString(image.toByteArray(), Base64.DEFAULT);
                }
            } catch (Exception e) {
                Log.e("ex", "==>" + e);
            }
        }
    }
}
