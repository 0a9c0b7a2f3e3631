/*
 * Lets the user pick an ID photo from the gallery or take one with the camera, shows it, and keeps
 * a Base64 JPEG of it in idImageBase64, which gates the Next button. Next forwards the photo's Uri
 * string, not the Base64 data, with orderItemId and appCode to SignatureActivity. Before launching
 * the camera, the camera path inserts an empty MediaStore entry for the photo to be written into,
 * and deletes that entry if the capture is cancelled.
 */
package in.co.renrilix.instacash.Activity;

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

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UploadIdProofActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn, idImg;
    private TextView toolbarTitle;
    private Button buttonNext;
    private LinearLayout mainLyt;

    /**
     * Request codes that let onActivityResult tell a gallery result from a camera result.
     */
    private int GALLERY = 1, CAMERA = 2;
    private Bitmap bitmap;
    /**
     * Stays empty until a picked or captured image decodes. In this class it serves only as the
     * Next check and is never forwarded.
     */
    private String idImageBase64 = "";
    private Uri imageUri;
    private Uri cameraUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_idproof);
        initView();
    }

    private void initView() {

        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        buttonNext = findViewById(R.id.buttonNext);
        idImg = findViewById(R.id.idImg);
        mainLyt = findViewById(R.id.mainLyt);

        toolbarTitle.setText(getString(R.string.upload_id_image));

        toolbarBackBtn.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        idImg.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
            case R.id.buttonNext:

                if (idImageBase64.equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Please add image.", R.color.error, R.drawable.error);
                } else {
                    Intent intent = new Intent(this, SignatureActivity.class);
                    intent.putExtra("orderItemId", getIntent().getStringExtra("orderItemId"));
                    intent.putExtra("appCode", getIntent().getStringExtra("appCode"));
                    // imageUri is non-null here, because it is set in the same success paths that
                    // make idImageBase64 non-empty.
                    intent.putExtra("id_image", imageUri.toString());
                    startActivity(intent);
                }

                break;

            case R.id.idImg:
                selectImage();
                break;
            default:
                break;
        }
    }

    private void selectImage() {
        // On API 23 and later, runtime permission is requested first, and the dialog opens only
        // when the callback reports 1. Older versions open it directly.
        if (Build.VERSION.SDK_INT >= 23) {
            checkStoragePermissions(new GrantPermission() {
                @Override
                public void isPermissionGranted(int i) {
                    if (i == 1) {
                        showPictureDialog();
                    }
                }
            });
        } else {
            showPictureDialog();
        }

    }

    private void showPictureDialog() {

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(AppUtil.convertLangString("Select Action", this));

        String[] actions = new String[]{AppUtil.convertLangString("Select photo from gallery", this),
                AppUtil.convertLangString("Capture photo from camera", this)};

        // which is 0 or 1, following the order of the actions array.
        dialog.setItems(actions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
        dialog.show();

    }

    public void choosePhotoFromGallary() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, GALLERY);
    }

    private void takePhotoFromCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "InstaCash-id");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Not a stolen device that why taken user-id");

        // Creates the MediaStore entry before the camera starts; EXTRA_OUTPUT tells the camera to
        // write the full photo to this Uri. The Uri is kept in a field so onActivityResult can
        // read or delete it.
        cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        startActivityForResult(intent, CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture deletes the empty placeholder entry. A cancelled gallery pick
        // returns without changing anything, so the earlier image stays.
        if (resultCode == this.RESULT_CANCELED) {
            if (requestCode == CAMERA && cameraUri != null) {
                getContentResolver().delete(cameraUri, null, null);
                cameraUri = null;
            }
            return;
        }

        if (requestCode == GALLERY) {
            if (data != null) {
                // A successfully decoded gallery pick replaces imageUri, so Next forwards whichever
                // source succeeded last.
                Uri pickedUri = data.getData();
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), pickedUri);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // The gallery image is compressed at quality 65, the camera image at 60.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 65, stream);
                    idImg.setImageBitmap(bitmap);
                    idImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    imageUri = pickedUri;


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == CAMERA) {

            // Reads the photo back from the cameraUri the camera wrote to. Any failure is only
            // logged, and the earlier image stays.
            try {
                // This local bitmap shadows the field, so the field keeps the last gallery image
                // even after a camera capture.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cameraUri);
                idImg.setImageBitmap(bitmap);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
                idImageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                imageUri = cameraUri;

            } catch (Exception e) {
                Log.e("ex", "==>" + e);
            }
        }
    }
}
