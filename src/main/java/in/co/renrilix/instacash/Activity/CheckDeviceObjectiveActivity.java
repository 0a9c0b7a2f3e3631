/*
 * Runs a paged questionnaire about a device's physical condition and turns the answers into app
 * codes. One page is built per question, and each page is added to a ViewFlipper. The questions
 * come either from the "phy_test" intent extra or from a server call. Radio pages move to the next
 * page on selection, and checkbox pages move on through skipBtn. The 1-based countFlipper is
 * shared by navigation, the progress display and openNextClass, which acts only on the last page.
 * From there the answers go either to the price quote screen or to one of two re-quote endpoints.
 * Users without a session ID are sent through a login dialog first.
 */
package in.co.renrilix.instacash.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AdminApps;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.LocationHelper;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Dialogs.LoginFirstDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.ApiLogs;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CheckDeviceObjectiveActivity extends BaseActivity implements View.OnClickListener {
    private ImageView toolbarBackBtn;
    private TextView toolbarTitle;
    private ViewFlipper conditionFlipper;
    private Button skipBtn, previousBtn;
    private ProgressBar progressBar;
    private TextView progressTxt;
    private ConstraintLayout mainLyt;
    private ProgressBarCustom progressBarCustom;
    private Animation slide_up, slide_down;
    /**
     * 1-based index of the visible flipper page. It starts at 1 because the first added page is
     * shown first. It reaches getChildCount() only on the last page, and openNextClass and the
     * login check rely on that.
     */
    private int countFlipper = 1;
    private LayoutInflater inflater;
    /**
     * Answer codes keyed per answer. Radio pages use "s" or "c" plus the question id, so a new
     * choice replaces the old one. Checkbox pages use each box's view id, so every ticked box is
     * its own entry. openNextClass adds the key "appcode".
     */
    private HashMap<String, String> appcodesMap = new HashMap<>();
    /**
     * Questions actually rendered, in flipper order, so index countFlipper - 1 gives the visible
     * page's question. It stays null until questions are loaded.
     */
    private JsonArray dataArray;
    /**
     * Set by the first back press and cleared by a delayed runnable. A second press during that
     * window really leaves the screen.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Semicolon-joined codes built in openNextClass. It is a field because the asynchronous
     * location callback reads it later.
     */
    private String appCodes = "";
    /**
     * Stays "1" unless onCreate finds a stored or per-country value. When it is "1", choosing
     * SBRK01 ends the flow.
     */
    private String isBrokenAllow="1";

    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Filled from a location fix when one is available. Otherwise they stay empty strings and go
     * into metaDetails as they are.
     */
    String gpslat = "";
    String gpslng = "";

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started. On RESULT_OK it calls openNextClass again. countFlipper
     * still points at the last page, so the submission proceeds. Any other result leaves the user
     * on the last page.
     */
    ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        openNextClass();
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set first because initView looks up views in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_device_objective);

        progressBarCustom = new ProgressBarCustom(this);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Starts from the stored value. It is kept if no country entry in the cached database
        // matches.
        isBrokenAllow = getMainApplication().getAppPref().getBrokenAllow();
        String str = getMainApplication().getAppPref().getDBData();
        // Only the per-entry lookups are wrapped in try. The cached string must therefore parse as
        // a JSON object that holds the array, or onCreate throws.
        JsonObject DbObj = JsonParser.parseString(str).getAsJsonObject();
        JsonArray dbArray = DbObj.getAsJsonArray(Constant.FbDb_Name);
        for (int i=0; i<dbArray.size(); i++){
            JsonObject dbCountryObj = dbArray.get(i).getAsJsonObject();
            try{
                // Matches the entry whose "country" equals the stored country, ignoring case. That
                // entry's "isBrokenAllow" is saved to preferences and read back. The break makes
                // the first match win.
                if(dbCountryObj.get("country").getAsString().toString()
                        .equalsIgnoreCase(getMainApplication().getAppPref().getCountry())){
                    getMainApplication().getAppPref().setBrokenAllow(dbCountryObj.get("isBrokenAllow").getAsString().toString());
                    isBrokenAllow=getMainApplication().getAppPref().getBrokenAllow();
                    break;
                }
            }catch (Exception e){
                // An entry missing "country" or "isBrokenAllow" is skipped, and the search goes on
                // with the next one.
                e.printStackTrace();
            }
        }

        initView();
    }

    private void initView() {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        conditionFlipper = findViewById(R.id.conditionFlipper);
        skipBtn = findViewById(R.id.skipBtn);
        previousBtn = findViewById(R.id.previousBtn);
        progressBar = findViewById(R.id.progressBar);
        progressTxt = findViewById(R.id.progressTxt);
        mainLyt = findViewById(R.id.mainLyt);

        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        // Each slide animation is wrapped in an AnimationSet with an accelerating interpolator.
        // The in-set animates the incoming page and the out-set the leaving one.
        AnimationSet set = new AnimationSet(true);
        set.setInterpolator(new AccelerateInterpolator());
        set.addAnimation(slide_up);
        AnimationSet set1 = new AnimationSet(true);
        set1.setInterpolator(new AccelerateInterpolator());
        set1.addAnimation(slide_down);
        conditionFlipper.setInAnimation(set);
        conditionFlipper.setOutAnimation(set1);

        // A "type" extra is required, since equalsIgnoreCase is called on it directly.
        if (getIntent().getStringExtra("type").equalsIgnoreCase("appmode")) {
            // In "appmode" the questions come from the "phy_test" JSON array, and only those with
            // isInput "1" are kept. j is the question's index in the full array. setData uses it
            // for view ids, so ids can skip numbers but stay distinct.
            JsonArray temArray = (JsonArray) new JsonParser().parse(getIntent().getStringExtra("phy_test"));
            dataArray = new JsonArray();
            for (int j = 0; j < temArray.size(); j++) {
                JsonObject objective = temArray.get(j).getAsJsonObject();
                if (objective.get("isInput").getAsString().equalsIgnoreCase("1")) {
                    dataArray.add(objective);
                    setData(objective, j);
                }
            }
        } else {
            // Pages appear only once the server responds. Until then the flipper is empty and
            // dataArray is null.
            getDeviceCondtionObjectives();
        }

        // The button starts as "none of the above". A checkbox page switches it to "next" once any
        // box is ticked.
        skipBtn.setText(getString(R.string.none_of_above));

        toolbarTitle.setText(getString(R.string.physical_question));

        skipBtn.setOnClickListener(this);
        previousBtn.setOnClickListener(this);
        toolbarBackBtn.setOnClickListener(this);
    }

    private void getDeviceCondtionObjectives() {
        // The spinner is dismissed in onReturn, whatever the fetch mode.
        progressBarCustom.show();
        // Built only for ApiLogs. It mirrors the arguments passed to getDeviceCondition.
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("productId", getIntent().getStringExtra("id"));

        Call<JsonObject> call = getMainApplication().getServer().getDeviceCondition(getMainApplication()
                        .getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getIntent().getStringExtra("id"));
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String fetchMode) {
                // Every response is logged under "productModifiers" with its fetch mode. A failure
                // is logged a second time as "Error".
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, fetchMode, "productModifiers");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (fetchMode.equalsIgnoreCase("Success")) {
                    // On success the questions are read from msg.questions.
                    JsonArray array = jsonObject.get("msg").getAsJsonObject().get("questions").getAsJsonArray();
                    dataArray = new JsonArray();
                    for (int i = 0; i < array.size(); i++) {
                        JsonObject objective = array.get(i).getAsJsonObject();
                        // appMode "1" keeps only isInput "1" questions, and any other mode renders
                        // all of them. dataArray gets exactly the questions passed to setData,
                        // which keeps its order equal to the flipper order.
                        if (getIntent().getStringExtra("appMode").equalsIgnoreCase("1")) {
                            if (objective.get("isInput").getAsString().equalsIgnoreCase("1")) {
                                dataArray.add(objective);
                                setData(objective, i);
                            }
                        } else {
                            dataArray.add(objective);
                            setData(objective, i);
                        }
                    }
                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), obj, "Error","productModifiers");

                    // On failure the screen closes, and the server's "msg" text is shown on
                    // mainLyt.
                    finish();
                    AppUtil.messageShow(mainLyt, jsonObject.get("msg").getAsString(), R.color.error, R.drawable.error);
                }
            }
        });
    }

    /**
     * Builds one flipper page for a question and appends it. loop is used only to derive view ids.
     */
    private void setData(JsonObject objective, int loop) {
        View view = inflater.inflate(R.layout.layout_condition_check, null);
        TextView titleTxt = view.findViewById(R.id.titleTxt);
        JsonArray questionArray;
        String parentId;
        ScrollView scrollLyt = view.findViewById(R.id.scrollLyt);
        // Specification questions and condition questions use different field names. The "s"/"c"
        // prefix keeps their ids apart in appcodesMap, so specificationId 5 becomes "s5" and
        // conditionId 5 becomes "c5".
        if (objective.has("specificationName")) {
            titleTxt.setText(objective.get("specificationName").getAsString());
            questionArray = objective.get("specificationValue").getAsJsonArray();
            parentId = "s" + objective.get("specificationId").getAsString();
        } else {
            titleTxt.setText(objective.get("conditionSubHead").getAsString());
            questionArray = objective.get("conditionValue").getAsJsonArray();
            parentId = "c" + objective.get("conditionId").getAsString();
        }
        // Effectively final copy that the click listeners can capture.
        JsonArray finalQuestionArray = questionArray;
        // Every viewType other than "checkbox" is rendered as a single-choice radio group.
        if (!objective.get("viewType").getAsString().equalsIgnoreCase("checkbox")) {
            RadioGroup conditionRg = new RadioGroup(this);
            // The group id is loop + 100. Each button id is the group id plus (i + 1) * 200. For
            // loop 2 that gives group 102 and buttons 302, 502, 702.
            conditionRg.setId(loop + 100);
            conditionRg.setOrientation(RadioGroup.VERTICAL);
            scrollLyt.addView(conditionRg);
            for (int i = 0; i < questionArray.size(); i++) {
                JsonObject qustion = questionArray.get(i).getAsJsonObject();
                // Inflated against the page view only for layout parameters. It is not attached
                // there, because it is added to the radio group below.
                RadioButton conditionRb = (RadioButton) inflater.inflate(R.layout.layout_condition_radio_item, (ViewGroup) view, false);
                conditionRb.setText(qustion.get("value").getAsString());
                conditionRb.setId(conditionRg.getId() + ((i + 1) * 200));
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                conditionRb.setLayoutParams(params);
                conditionRg.addView(conditionRb);
                String finalParentId = parentId;
                conditionRb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The checked button's position in the group equals its index in
                        // finalQuestionArray, because buttons were added in array order.
                        int radioId = conditionRg.getCheckedRadioButtonId();
                        View radioButton = conditionRg.findViewById(radioId);
                        int index = conditionRg.indexOfChild(radioButton);
                        // Stored under the question's parentId, so picking another option on the
                        // same page replaces the earlier code.
                        appcodesMap.put(finalParentId, finalQuestionArray.get(index).getAsJsonObject().get("appCode").getAsString());

                        if(isBrokenAllow.equalsIgnoreCase("1")){
                            // SBRK01 ends the flow only outside "appmode". In "appmode" it is
                            // recorded like any other answer.
                            if (finalQuestionArray.get(index).getAsJsonObject().get("appCode").getAsString().equalsIgnoreCase("SBRK01")){
                                if(!getIntent().getStringExtra("type").equalsIgnoreCase("appmode")) {
                                    AppDialog appDialog = new AppDialog(CheckDeviceObjectiveActivity.this);
                                    appDialog.showDialog();
                                    appDialog.setMessage(getString(R.string.not_buying_phone));
                                    appDialog.addTitle(getString(R.string.device_ineligible));
                                    appDialog.isCancelable(false);
                                    appDialog.onPrimaryClick(getString(R.string.yes), new AppDialog.OnClickCallback() {
                                        @Override
                                        public void clicked(Object... controls) {
                                            appDialog.dismiss();
                                            // "Yes" clears the task and starts a fresh
                                            // HomeActivity.
                                            Intent intent = new Intent(CheckDeviceObjectiveActivity.this, HomeActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);
                                        }
                                    });
                                    appDialog.onSecondaryClick(getString(R.string.no), new AppDialog.OnClickCallback() {
                                        @Override
                                        public void clicked(Object... controls) {
                                            appDialog.dismiss();
                                            // "No" finishes and starts this screen again with the
                                            // same intent. All answers given so far are discarded.
                                            finish();
                                            startActivity(getIntent());
                                        }
                                    });
                                    // Returning here stops the page from advancing while the
                                    // dialog is open.
                                    return;
                                }
                            }
                        }

                        // This check runs before the page advances, so it sees the page that was
                        // just answered. With 3 pages, a selection on page 2 only advances. A
                        // selection on page 3 submits, or asks guests to log in. For logged-in
                        // users on earlier pages, openNextClass returns without doing anything.
                        if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                            if (countFlipper == conditionFlipper.getChildCount()) {
                                loginPopup();
                            }
                        } else {
                            openNextClass();
                        }
                        if (countFlipper < conditionFlipper.getChildCount()) {
                            // Fresh forward animations are loaded each time, because the previous
                            // button swaps in reverse animations.
                            slide_up = AnimationUtils.loadAnimation(CheckDeviceObjectiveActivity.this, R.anim.slide_up);
                            slide_down = AnimationUtils.loadAnimation(CheckDeviceObjectiveActivity.this, R.anim.slide_down);

                            AnimationSet set = new AnimationSet(true);
                            set.setInterpolator(new AccelerateInterpolator());
                            set.addAnimation(slide_up);
                            AnimationSet set1 = new AnimationSet(true);
                            set1.setInterpolator(new AccelerateInterpolator());
                            set1.addAnimation(slide_down);
                            conditionFlipper.setInAnimation(set);
                            conditionFlipper.setOutAnimation(set1);
                            conditionFlipper.showNext();
                            countFlipper += 1;
                            // Progress equals the 1-based page number, and the text reads like
                            // "2/5".
                            progressBar.setProgress(countFlipper);
                            progressTxt.setText(countFlipper + "/" + conditionFlipper.getChildCount());
                        }
                        previousBtn.setVisibility(View.VISIBLE);
                        // Reads the new current page's type from dataArray. skipBtn shows only on
                        // checkbox pages, since radio pages advance on selection.
                        if (dataArray.get(countFlipper - 1).getAsJsonObject().get("viewType").getAsString().equalsIgnoreCase("checkbox")) {
                            skipBtn.setVisibility(View.VISIBLE);
                        } else {
                            skipBtn.setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // One "0"/"1" flag per option on this page. It only decides whether the skip button
            // reads "next" or "none of the above".
            ArrayList<String> checkItemList = new ArrayList<>();
            // A LinearLayout instead of a RadioGroup lets several boxes be ticked together.
            LinearLayout conditionRg = new LinearLayout(this);
            conditionRg.setId(loop + 100);
            conditionRg.setOrientation(RadioGroup.VERTICAL);
            scrollLyt.addView(conditionRg);
            for (int i = 0; i < questionArray.size(); i++) {
                checkItemList.add("0");
                JsonObject qustion = questionArray.get(i).getAsJsonObject();
                CheckBox conditionRb = (CheckBox) inflater.inflate(R.layout.layout_condition_check_item, (ViewGroup) view, false);
                conditionRb.setText(qustion.get("value").getAsString());
                // Same id scheme as the radio buttons. loop 3, i 1 gives group 103 and box 503.
                conditionRb.setId(conditionRg.getId() + ((i + 1) * 200));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                conditionRb.setLayoutParams(params);
                conditionRg.addView(conditionRb);
                int finalI = i;
                conditionRb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View radioButton = conditionRg.findViewById(view.getId());
                        int index = conditionRg.indexOfChild(radioButton);
                        boolean isChecked = ((CheckBox) view).isChecked();
                        if (isChecked) {
                            // Removing and then inserting at finalI replaces that option's flag in
                            // place, so the list keeps one entry per option.
                            checkItemList.remove(finalI);
                            checkItemList.add(finalI, "1");
                            // Keyed by the checkbox's own id as a string, for example "503".
                            // Unticking removes exactly that entry.
                            appcodesMap.put(String.valueOf(view.getId()), finalQuestionArray.get(index).getAsJsonObject().get("appCode").getAsString());
                        } else {
                            checkItemList.remove(finalI);
                            checkItemList.add(finalI, "0");
                            appcodesMap.remove(String.valueOf(view.getId()));
                        }
                        if (checkItemList.contains("1")) {
                            skipBtn.setText(getString(R.string.next));
                        } else {
                            skipBtn.setText(getString(R.string.none_of_above));
                        }
                    }
                });
            }
        }
        conditionFlipper.addView(view);
        // Runs after each page is added, so the maximum and the "1/N" text keep up as pages
        // arrive.
        progressBar.setMax(conditionFlipper.getChildCount());
        progressTxt.setText("1/" + conditionFlipper.getChildCount());
    }

    private void loginPopup() {
        LoginFirstDialog loginFirstDialog = new LoginFirstDialog(this);
        loginFirstDialog.showDialog();
        // Not cancelable, so the dialog closes only through its two buttons.
        loginFirstDialog.isCancelable(false);
        loginFirstDialog.onLoginBtnClick(new LoginFirstDialog.OnClickCallback() {
            @Override
            public void clicked(Object... controls) {
                loginFirstDialog.dismiss();
                Intent intent = new Intent(CheckDeviceObjectiveActivity.this, LoginActivity.class);
                // Launched through loginLauncher, so a successful login returns here and continues
                // the submission.
                intent.putExtra("type", "1");
                loginLauncher.launch(intent);
            }
        });
        loginFirstDialog.onCancelClick(new LoginFirstDialog.OnClickCallback() {
            @Override
            public void clicked(Object... controls) {
                // Cancel only closes the dialog. The user stays on the last page and can answer
                // again to get the prompt back.
                loginFirstDialog.dismiss();
            }
        });
    }

    private void openNextClass() {
        // Does nothing unless the last page is showing.
        if (countFlipper == conditionFlipper.getChildCount()) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("appmode")) {
                // STON01 is always added, under a key that answer keys never use.
                appcodesMap.put("appcode", "STON01");
                // HashMap gives no defined value order, so the code order in appCodes is not
                // fixed. Each code gets a trailing ";", so values A and B give "A;B;".
                List<String> keysAsArray = new ArrayList<String>(appcodesMap.values());
                for (int i = 0; i < keysAsArray.size(); i++) {
                    if (i == 0) {
                        appCodes = keysAsArray.get(i) + ";";
                    } else {
                        appCodes = appCodes + keysAsArray.get(i) + ";";
                    }
                }

                // The "skip" and "fail" extras are required non-null. They are appended as they
                // are, so any separators must already be inside them.
                if (!getIntent().getStringExtra("skip").equalsIgnoreCase("")) {
                    appCodes += getIntent().getStringExtra("skip");
                }
                if (!getIntent().getStringExtra("fail").equalsIgnoreCase("")) {
                    appCodes += getIntent().getStringExtra("fail");
                }
                // A broken device drops all screen-spot codes; a severe spot drops the lighter ones
                List<String> strings = new ArrayList<String>(Arrays.asList(appCodes.split(";")));
                if (strings.contains("SBRK01")) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).equalsIgnoreCase("SPTS01") || strings.get(i).equalsIgnoreCase("SPTS02") || strings.get(i).equalsIgnoreCase("SPTS03")) {
                            // Decrementing i re-checks the element that moved into the removed
                            // slot. [SBRK01, SPTS02, SPTS03] becomes [SBRK01].
                            strings.remove(i);
                            i--;
                        }
                    }
                } else if (strings.contains("SPTS03")) {
                    for (int i = 0; i < strings.size(); i++) {
                        if (strings.get(i).equalsIgnoreCase("SPTS01") || strings.get(i).equalsIgnoreCase("SPTS02")) {
                            strings.remove(i);
                            i--;
                        }
                    }
                }
                // Rebuilds the semicolon-terminated string from the filtered list.
                appCodes = "";
                for (int i = 0; i < strings.size(); i++) {
                    if (i == 0) {
                        appCodes = strings.get(i) + ";";
                    } else {
                        appCodes = appCodes + strings.get(i) + ";";
                    }
                }
                Log.d("asdasdasd", "===>" + appCodes);
                // A "diagnose" extra of true sends a pickup re-quote with location data. Otherwise
                // a plain re-quote is sent.
                if (getIntent().getBooleanExtra("diagnose", false)) {
                    LocationHelper locationHelper = new LocationHelper(CheckDeviceObjectiveActivity.this);
                    // A fresh location is requested only on API 23 or later, when the helper has
                    // no GPS latitude (0.0). Otherwise the helper's coordinates are used as they
                    // are.
                    if (Build.VERSION.SDK_INT >= 23.0 && locationHelper.getGLat() == 0.0) {
                        checkLocationPermissions(new GrantPermission() {
                            @Override
                            public void isPermissionGranted(int position) {
                                // The request is made only when the callback reports 1. Any other
                                // value sends no request from this path.
                                if (position == 1) {
                                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(CheckDeviceObjectiveActivity.this);
                                    fusedLocationClient.getLastLocation()
                                            .addOnSuccessListener(CheckDeviceObjectiveActivity.this, new OnSuccessListener<Location>() {
                                                @Override
                                                public void onSuccess(Location location) {
                                                    Log.e("llll", "===" + location);
                                                    // getLastLocation can return null. The request still
                                                    // goes ahead, with the previous coordinate strings.
                                                    if (location != null) {
                                                        gpslat = location.getLatitude() + "";
                                                        gpslng = location.getLongitude() + "";
                                                    }
                                                    productReQuotePickupApiCall(appCodes);
                                                }
                                            });
                                }
                            }
                        });
                    } else {
                        gpslat = locationHelper.getGLat() + "";
                        gpslng = locationHelper.getGLng() + "";
                        productReQuotePickupApiCall(appCodes);
                    }
                } else {
                    productReQuoteApiCall(appCodes);
                }
            } else {
                // Outside "appmode", a "diagnostic" type rewrites screen-spot codes before moving
                // on.
                if (getIntent().getStringExtra("type").equalsIgnoreCase("diagnostic")) {
                    appcodesMap.put("appcode", "STON01");
                    JsonObject appObject = JsonParser.parseString(getIntent().getStringExtra("appObject")).getAsJsonObject();
                    try {
                        // Without a passed screen test, screen spots count as broken
                        if (!appObject.get("Screen").getAsString().equalsIgnoreCase("1")) {
                            // put on a key already present does not change the map's structure, so
                            // updating entries inside the entrySet loop is allowed.
                            if (appcodesMap.containsValue("SPTS01") || appcodesMap.containsValue("SPTS02") ||
                                    appcodesMap.containsValue("SPTS03")) {
                                for (Map.Entry<String, String> entry : appcodesMap.entrySet()) {
                                    if (entry.getValue().equals("SPTS01") || entry.getValue().equals("SPTS02") || entry.getValue().equals("SPTS03")) {
                                        appcodesMap.put(entry.getKey(), "SBRK01");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                // The cast is valid because values is a newly created ArrayList.
                List<String> values = new ArrayList<String>(appcodesMap.values());
                Intent intent = new Intent(CheckDeviceObjectiveActivity.this, PriceQuoteActivity.class);
                intent.putStringArrayListExtra("appCodes", (ArrayList<String>) values);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("image", getIntent().getStringExtra("image"));
                intent.putExtra("brandName", getIntent().getStringExtra("brandName"));

                // These extras are passed on unchanged so the quote screen gets the same context.
                intent.putExtra("skip", getIntent().getStringExtra("skip"));
                intent.putExtra("fail", getIntent().getStringExtra("fail"));
                intent.putExtra("appObject", getIntent().getStringExtra("appObject"));
                intent.putExtra("appMode", getIntent().getStringExtra("appMode"));

                intent.putExtra("metaDetails", getIntent().getStringExtra("metaDetails"));
                intent.putExtra("type", getIntent().getStringExtra("type"));

                // An "appMode" extra is required. Mode "2" adds partner details and mode "1" adds
                // price and promotion details.
                if(getIntent().getStringExtra("appMode").equalsIgnoreCase("2")){
                    intent.putExtra("partnerId", getIntent().getStringExtra("partnerId"));
                    intent.putExtra("partnerMobile", getIntent().getStringExtra("partnerMobile"));
                    intent.putExtra("partnerCity", getIntent().getStringExtra("partnerCity"));
                }else if(getIntent().getStringExtra("appMode").equalsIgnoreCase("1")){
                    intent.putExtra("upto_price", getIntent().getStringExtra("upto_price"));
                    intent.putExtra("isPromoted", getIntent().getStringExtra("isPromoted"));
                    if(getIntent().getStringExtra("isPromoted").equalsIgnoreCase("1")) {
                        intent.putExtra("promoterId", getIntent().getStringExtra("promoterId"));
                        intent.putExtra("promoterName", getIntent().getStringExtra("promoterName"));
                        intent.putExtra("couponCode", getIntent().getStringExtra("couponCode"));
                        // Promoted flows pass "data" when it is present and "imei" otherwise.
                        if (getIntent().getStringExtra("data") == null) {
                            intent.putExtra("imei", getIntent().getStringExtra("imei"));
                        } else {
                            intent.putExtra("data", getIntent().getStringExtra("data"));
                        }
                    }
                }

                // This screen stays in the back stack, so pressing back on the quote screen
                // returns to the last page.
                startActivity(intent);
            }
        }

    }

    private void productReQuotePickupApiCall(String appCode) {
        progressBarCustom.show();
        // The device id is the part of "uniqueIdentifire" before the first "~". "abc~xyz" gives
        // "abc", and a value without "~" is used whole.
        String[] uniqueDetails = getIntent().getStringExtra("uniqueIdentifire").split("~");
        String imei = uniqueDetails[0];
        LocationHelper locationHelper = new LocationHelper(CheckDeviceObjectiveActivity.this);
        // Adds GPS and network coordinates, the device id, storage in GB, RAM and the device-admin
        // app list to the incoming metaDetails. The result is sent as one JSON string.
        JsonObject metaDetails = JsonParser.parseString(getIntent().getStringExtra("metaDetails")).getAsJsonObject();
        metaDetails.addProperty("GPS Location", "Lat: " + gpslat + "; Long: " + gpslng);
        metaDetails.addProperty("Network Location", "Lat: " + locationHelper.getNLat() + "; Long: " + locationHelper.getNLng());
        metaDetails.addProperty("device IMEI/Serial No", imei);
        metaDetails.addProperty("Device Storage", getMainApplication().getPhonePref().getStorageSize() + " GB");
        metaDetails.addProperty("Device RAM", getMainApplication().getPhonePref().getRamSize());
        AdminApps adminApps = new AdminApps(CheckDeviceObjectiveActivity.this);
        metaDetails.addProperty("Device Admin App", adminApps.getList());
        // Mirrors the request for ApiLogs only.
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("resultJson", getIntent().getStringExtra("resultJson"));
        obj.addProperty("metaDetails", metaDetails.toString());
        obj.addProperty("androidId", imei);
        obj.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
        obj.addProperty("appCode", appCode);
        Call<JsonObject> call = getMainApplication().getServer().productReQuoteonPickup(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getIntent().getStringExtra("resultJson"),
                metaDetails.toString(),
                imei,
                getIntent().getStringExtra("orderItemId"),
                appCode);
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String fetchMode) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, fetchMode, "productReQuoteonPickup");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (fetchMode.equalsIgnoreCase("Success")) {
                    // "match" of "false" means the server produced a new price. The re-quote
                    // screen gets it with isDiagnostics "2" and this screen closes. Any other
                    // value goes to ID proof upload and leaves this screen open.
                    if (jsonObject.get("match").getAsString().equalsIgnoreCase("false")) {
                        Intent intent = new Intent(CheckDeviceObjectiveActivity.this, ProductReQuoteActivity.class);
                        intent.putExtra("price", jsonObject.get("msg").getAsString());
                        intent.putExtra("orderItemId", getIntent().getStringExtra("orderItemId"));
                        intent.putExtra("remark", jsonObject.get("remark").getAsString());
                        intent.putExtra("newString", jsonObject.get("newString").getAsString());
                        intent.putExtra("newConditionString", jsonObject.get("newConditionString").getAsString());
                        intent.putExtra("newConditionStringJSON", jsonObject.get("newConditionStringJSON").getAsString());
                        intent.putExtra("isDiagnostics", "2");
                        intent.putExtra("appCode", appCode);
                        intent.putExtra("diagnosisId", jsonObject.get("diagnosisId").getAsString());
                        intent.putExtra("androidId", imei);

                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(CheckDeviceObjectiveActivity.this, UploadIdProofActivity.class);
                        intent.putExtra("orderItemId", getIntent().getStringExtra("orderItemId"));
                        intent.putExtra("appCode", appCode);
                        startActivity(intent);
                    }
                } else {
                    // On failure the request is only logged. With the spinner gone, the user stays
                    // on the last page.
                    ApiLogs.ApiData(getMainApplication().getAppPref(), obj, "Error", "productReQuoteonPickup");
                }
            }
        });
    }

    private void productReQuoteApiCall(String appCode) {
        progressBarCustom.show();
        JsonObject obj = new JsonObject();
        obj.addProperty("userName", getMainApplication().getAppPref().getApiUserName());
        obj.addProperty("apiKey", getMainApplication().getAppPref().getApiKey());
        obj.addProperty("orderItemId", getIntent().getStringExtra("orderItemId"));
        // isAppCode "1" sends appCode as newInputData.
        obj.addProperty("isAppCode", "1");
        obj.addProperty("newInputData", appCode);
        Call<JsonObject> call = getMainApplication().getServer().productReQuote(getMainApplication().getAppPref().getApiUserName(),
                getMainApplication().getAppPref().getApiKey(),
                getIntent().getStringExtra("orderItemId"),
                "1",
                appCode);
        new HttpServerBackend(this).getData(call, new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject jsonObject, String fetchMode) {
                ApiLogs.ApiData(getMainApplication().getAppPref(), obj, fetchMode, "productReQuote");

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                if (fetchMode.equalsIgnoreCase("Success")) {
                    // Same branches as the pickup call, but with isDiagnostics "0" and no
                    // diagnosis or device id.
                    if (jsonObject.get("match").getAsString().equalsIgnoreCase("false")) {
                        Intent intent = new Intent(CheckDeviceObjectiveActivity.this, ProductReQuoteActivity.class);
                        intent.putExtra("price", jsonObject.get("msg").getAsString());
                        intent.putExtra("orderItemId", getIntent().getStringExtra("orderItemId"));
                        intent.putExtra("remark", jsonObject.get("remark").getAsString());
                        intent.putExtra("newString", jsonObject.get("newString").getAsString());
                        intent.putExtra("newConditionString", jsonObject.get("newConditionString").getAsString());
                        intent.putExtra("newConditionStringJSON", jsonObject.get("newConditionStringJSON").getAsString());
                        intent.putExtra("isDiagnostics", "0");
                        intent.putExtra("appCode", appCode);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(CheckDeviceObjectiveActivity.this, UploadIdProofActivity.class);
                        intent.putExtra("orderItemId", getIntent().getStringExtra("orderItemId"));
                        intent.putExtra("appCode", appCode);
                        startActivity(intent);
                    }
                } else {
                    ApiLogs.ApiData(getMainApplication().getAppPref(), obj, "Error", "productReQuote");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skipBtn:
                // Unlike a radio selection, the skip button advances before the submission check.
                if (countFlipper < conditionFlipper.getChildCount()) {
                    slide_up = AnimationUtils.loadAnimation(CheckDeviceObjectiveActivity.this, R.anim.slide_up);
                    slide_down = AnimationUtils.loadAnimation(CheckDeviceObjectiveActivity.this, R.anim.slide_down);

                    AnimationSet set = new AnimationSet(true);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.addAnimation(slide_up);
                    AnimationSet set1 = new AnimationSet(true);
                    set1.setInterpolator(new AccelerateInterpolator());
                    set1.addAnimation(slide_down);
                    conditionFlipper.setInAnimation(set);
                    conditionFlipper.setOutAnimation(set1);
                    conditionFlipper.showNext();
                    countFlipper += 1;
                    progressBar.setProgress(countFlipper);
                    progressTxt.setText(countFlipper + "/" + conditionFlipper.getChildCount());
                }
                // dataArray is null or empty if nothing has loaded yet. The catch keeps that case
                // from crashing.
                try {
                    if (dataArray.get(countFlipper - 1).getAsJsonObject().get("viewType").getAsString().equalsIgnoreCase("checkbox")) {
                        skipBtn.setVisibility(View.VISIBLE);
                    } else {
                        skipBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Because this runs after advancing, a press on the next-to-last page moves to the
                // last page and submits, or shows the login prompt, in the same click. On the last
                // page the press submits without moving.
                if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                    if (countFlipper == conditionFlipper.getChildCount()) {
                        loginPopup();
                    }
                } else {
                    openNextClass();
                }
                break;
            case R.id.previousBtn:
                if (countFlipper > 1) {
                    // The p_ animations make the reverse transition.
                    slide_up = AnimationUtils.loadAnimation(CheckDeviceObjectiveActivity.this, R.anim.p_slide_up);
                    slide_down = AnimationUtils.loadAnimation(CheckDeviceObjectiveActivity.this, R.anim.p_slide_down);

                    AnimationSet set = new AnimationSet(true);
                    set.setInterpolator(new AccelerateInterpolator());
                    set.addAnimation(slide_up);
                    AnimationSet set1 = new AnimationSet(true);
                    set1.setInterpolator(new AccelerateInterpolator());
                    set1.addAnimation(slide_down);
                    conditionFlipper.setInAnimation(set);
                    conditionFlipper.setOutAnimation(set1);
                    conditionFlipper.showPrevious();
                    countFlipper -= 1;
                    progressBar.setProgress(countFlipper);
                    progressTxt.setText(countFlipper + "/" + conditionFlipper.getChildCount());
                }
                // The previous button hides on the first page. It comes back on the next forward
                // move by selection.
                if (countFlipper == 1) {
                    previousBtn.setVisibility(View.GONE);
                }
                try {
                    if (dataArray.get(countFlipper - 1).getAsJsonObject().get("viewType").getAsString().equalsIgnoreCase("checkbox")) {
                        skipBtn.setVisibility(View.VISIBLE);
                    } else {
                        skipBtn.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toolbarBackBtn:
                // The toolbar arrow goes through the same double-press exit check as the system
                // back button.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        AppUtil.messageShow(mainLyt, getString(R.string.please_back_again), R.color.info, R.drawable.info);
        // A no-argument Handler posts to the current thread's looper, here the main thread. After
        // 2000 ms a single press is needed again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
