/*
 * Lets the signed-in user change the name and email kept in the session. The fields are prefilled
 * from the session and checked on submit. The request then goes through HttpServerBackend with the
 * API credentials, customer id and session token. The session is updated with the trimmed values
 * only when the status is "Success", so the stored profile changes only after the server accepts
 * it. A failure whose msg is "Access Denied." logs the user out, and any other failure shows the
 * server message.
 */
package in.co.renrilix.instacash.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import retrofit2.Call;

public class EditProfileActivity extends BaseActivity {

    private LinearLayout mainLyt;
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private EditText userNameEdt, userEmailEdt;
    private Button submitBtn;
    private ProgressBarCustom progressBarCustom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Created before initView because the submit handler reaches saveProfileDetails, which
        // shows this dialog.
        progressBarCustom = new ProgressBarCustom(this);
        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        userNameEdt = findViewById(R.id.userNameEdt);
        userEmailEdt = findViewById(R.id.userEmailEdt);
        submitBtn = findViewById(R.id.submitBtn);
        mainLyt = findViewById(R.id.mainLyt);

        // Prefilling from the session means an untouched field is resent with its current value
        // rather than as empty.
        userNameEdt.setText(getMainApplication().getSession().getUserName());
        userEmailEdt.setText(getMainApplication().getSession().getUserEmail());
        toolbarTitle.setText(getString(R.string.edit_profile));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty name, empty email, then email format. The first
                // failing check shows its message and stops, and only when all pass is the request
                // sent. A field of only spaces counts as empty because of trim().
                if (userNameEdt.getText().toString().trim().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Enter name.", R.color.error, R.drawable.error);
                } else if (userEmailEdt.getText().toString().trim().equalsIgnoreCase("")) {
                    AppUtil.messageShow(mainLyt, "Enter email-id.", R.color.error, R.drawable.error);
                } else if (!AppUtil.isEmailValid(userEmailEdt.getText().toString())) {
                    AppUtil.messageShow(mainLyt, "Enter valid email-id.", R.color.error, R.drawable.error);
                } else {
                    saveProfileDetails();
                }
            }
        });
        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the edited name and email to the editProfile endpoint and, on success, copies them
     * into the session.
     */
    private void saveProfileDetails() {
        progressBarCustom.show();
        // requestObject is built only for ApiLogs. The server call receives the same values as
        // separate arguments, plus the session token, which this log object does not carry.
        JsonObject requestObject = new JsonObject();
        requestObject.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        requestObject.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        requestObject.addProperty("customerId", getMainApplication().getSession().getUserID());
        requestObject.addProperty("name", userNameEdt.getText().toString().trim());
        requestObject.addProperty("email", userEmailEdt.getText().toString().trim());

        Call<JsonObject> userCall = getMainApplication().getServer().editProfile(getMainApplication().getAppPref().getApiUserName(), getMainApplication().getAppPref().getApiKey(), getMainApplication().getSession().getUserID(),
                userNameEdt.getText().toString().trim(), userEmailEdt.getText().toString().trim(),
                getMainApplication().getSession().getdToken());

        HttpServerBackend httpServerBackendss = new HttpServerBackend(this);
        httpServerBackendss.getData(userCall, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String status) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), requestObject, status, "editCustomer");
                // Guarded so a dialog that is missing or already closed is not dismissed again.
                if (EditProfileActivity.this.progressBarCustom != null && EditProfileActivity.this.progressBarCustom.isShowing())
                    EditProfileActivity.this.progressBarCustom.dismiss();
                if (status.equalsIgnoreCase("Success")) {
                    AppUtil.messageShow(mainLyt, AppUtil.convertLangString(jsonObject.get("msg").getAsString(), EditProfileActivity.this), R.color.sucess, R.drawable.chek);
                    // The session is written only here, so a failed save leaves the old name and
                    // email in place.
                    getMainApplication().getSession().setUserName(userNameEdt.getText().toString().trim());
                    getMainApplication().getSession().setUserEmail(userEmailEdt.getText().toString().trim());
                } else {
                    // The msg text is compared case-insensitively. Only "Access Denied." ends the
                    // session; other errors are passed through convertLangString before being
                    // shown.
                    if (jsonObject.get("msg").getAsString().equalsIgnoreCase("Access Denied.")) AppUtil.logoutCall(EditProfileActivity.this, jsonObject.get("msg").getAsString());
                    else
                        AppUtil.messageShow(mainLyt, AppUtil.convertLangString(jsonObject.get("msg").getAsString(), EditProfileActivity.this), R.color.error, R.drawable.error);

                }
            }
        });
    }
}
