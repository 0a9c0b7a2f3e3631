/*
 * Captures a hand-drawn signature, encodes it as a quality-40 JPEG in Base64, and stores it in the
 * default SharedPreferences under "signature_data". It then opens ItemsPickupActivity, passing on
 * the orderItemId, appCode and id_image extras received from UploadIdProofActivity. Clear empties
 * both the canvas and the encoded string.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.CustomViews.SignatureView;
import in.co.renrilix.instacash.R;

import java.io.ByteArrayOutputStream;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private Button buttonClear, buttonNext;
    private SignatureView signature;
    private String encodedImage = "";
    private LinearLayout mainLyt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        buttonNext = findViewById(R.id.buttonNext);
        buttonClear = findViewById(R.id.buttonClear);
        signature = findViewById(R.id.signature);
        mainLyt = findViewById(R.id.mainLyt);

        toolbarTitle.setText(getString(R.string.your_sign));

        toolbarBackBtn.setOnClickListener(this);
        buttonNext.setOnClickListener(this);
        buttonClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbarBackBtn:
                onBackPressed();
                break;
            case R.id.buttonNext:

                // The bitmap is compressed and encoded before the emptiness check, so a blank pad
                // is encoded too, but it is stored only when isBitmapEmpty returns false.
                Bitmap bmp = signature.getSignatureBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                encodedImage = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                if (signature.isBitmapEmpty())
                    AppUtil.messageShow(mainLyt, getString(R.string.add_signature), R.color.error, R.drawable.error);
                else {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                    editor.putString("signature_data", encodedImage);
                    // commit writes synchronously and returns only after the write, so the value
                    // is in place before the next screen starts.
                    editor.commit();

                    // This screen is not finished, so back from ItemsPickupActivity returns here
                    // with the signature still drawn.
                    Intent intent = new Intent(this, ItemsPickupActivity.class);
                    intent.putExtra("orderItemId", getIntent().getStringExtra("orderItemId"));
                    intent.putExtra("appCode", getIntent().getStringExtra("appCode"));
                    intent.putExtra("id_image", getIntent().getStringExtra("id_image"));
                    startActivity(intent);
                }

                break;

            case R.id.buttonClear:

                encodedImage = "";
                signature.clearCanvas();

                break;
            default:
                break;
        }
    }

}
