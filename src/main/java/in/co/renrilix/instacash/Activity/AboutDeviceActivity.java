/*
 * Displays details about the device and the installed app. initView binds the views and toolbar.
 * On API 23 and above it calls checkPhoneStatePermissions and acts on the callback value: it
 * either saves device info through AppUtil.saveDeviceInfo and fills the screen, or hands over to
 * handleForPhoneStatePermission. Below API 23 it saves and fills directly. On every path that
 * fills the screen, saveDeviceInfo runs before setData, which reads the values back from the
 * application's phone and app preferences.
 */
package in.co.renrilix.instacash.Activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;

public class AboutDeviceActivity extends BaseActivity {

    private ImageView toolbarBackBtn, deviceImage;
    private TextView toolbarTitle, brandTxt, deviceTxt, modelTxt, ramTxt, romTxt, androidIdTxt, imeiTxt, appVersionTxt, androidVersionTxt, fcmTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_device);
        initView();
    }

    private void initView()
    {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        deviceImage = findViewById(R.id.deviceImage);
        brandTxt = findViewById(R.id.brandTxt);
        deviceTxt = findViewById(R.id.deviceTxt);
        modelTxt = findViewById(R.id.modelTxt);
        ramTxt = findViewById(R.id.ramTxt);
        romTxt = findViewById(R.id.romTxt);
        imeiTxt = findViewById(R.id.imeiTxt);
        androidIdTxt = findViewById(R.id.androidIdTxt);
        appVersionTxt = findViewById(R.id.appVersionTxt);
        androidVersionTxt = findViewById(R.id.androidVersionTxt);
        fcmTxt = findViewById(R.id.fcmTxt);

        toolbarTitle.setText(AppUtil.convertLangString(getString(R.string.about_device),this));

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Runtime permission checks exist only from API 23, so older devices go straight to saving
        // and showing the data.
        if (android.os.Build.VERSION.SDK_INT >= 23)
        {
            checkPhoneStatePermissions(new GrantPermission() {
                @Override
                public void isPermissionGranted(int val) {

                    // Values 1 and 2 take the same path and 3 defers to
                    // handleForPhoneStatePermission. Any other value leaves every field unfilled.
                    if(val==1)
                    {
                        AppUtil.saveDeviceInfo(AboutDeviceActivity.this);
                        setData();
                    }
                    else if(val==2)
                    {
                        AppUtil.saveDeviceInfo(AboutDeviceActivity.this);
                        setData();
                    }
                    else if(val==3)
                    {
                        handleForPhoneStatePermission();
                    }
                }
            });
        }
        else
        {
            AppUtil.saveDeviceInfo(AboutDeviceActivity.this);
            setData();
        }

    }

    private void setData()
    {
        PackageManager manager = this.getPackageManager();
        // If the package lookup throws, the trace is printed and appVersionTxt keeps its layout
        // text, while the rest of setData still runs.
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            appVersionTxt.setText("" + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }

        // Picasso is asked to load the image only when a device image URL is stored; otherwise
        // deviceImage keeps what the layout gives it.
        if(!getMainApplication().getAppPref().getDeviceImg().equalsIgnoreCase(""))
        {
            Picasso.get().load(getMainApplication().getAppPref().getDeviceImg()).into(deviceImage);
        }
        brandTxt.setText(getMainApplication().getPhonePref().getBrand());
        deviceTxt.setText(getMainApplication().getPhonePref().getDevice());
        modelTxt.setText(getMainApplication().getPhonePref().getModel());
        // Concatenating "" hands setText a String, so the value is shown as text whatever type the
        // getter returns.
        ramTxt.setText(getMainApplication().getPhonePref().getRamSize()+"");
        romTxt.setText(getMainApplication().getPhonePref().getStorageSize()+"");
        // An empty first IMEI is shown as "N/A" instead of a blank field.
        if(getMainApplication().getPhonePref().getImei1().equalsIgnoreCase(""))
        {
            imeiTxt.setText("N/A");
        }
        else
        {
            imeiTxt.setText(getMainApplication().getPhonePref().getImei1()+"");
        }
        androidIdTxt.setText(getMainApplication().getAndroidId()+"");
        androidVersionTxt.setText(Build.VERSION.RELEASE+"");
        fcmTxt.setText(getMainApplication().getAppPref().getFCMToken()+"");
    }
}
