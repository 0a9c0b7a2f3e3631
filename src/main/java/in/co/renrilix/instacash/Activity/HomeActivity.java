/*
 * Hosts the main screen, where a bottom navigation bar swaps the home, orders, notifications and
 * profile fragments into one container and adjusts the toolbar title and two header backgrounds to
 * match. initView wires the views, picks the first fragment from the "open" extra and fills the
 * city button from stored JSON. onNavigationItemSelected and onActivityResult repeat the same
 * fragment-and-header switch. The last chosen fragment lives in the fragment field, which
 * loadFragment commits and to which onActivityResult passes results for other request codes.
 * Selecting the orders tab without a user ID raises a login prompt instead of the orders list.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.LoginFirstDialog;
import in.co.renrilix.instacash.Fragment.HomeFragment;
import in.co.renrilix.instacash.Fragment.MyProfileFragment;
import in.co.renrilix.instacash.Fragment.NotificationFragment;
import in.co.renrilix.instacash.Fragment.OrdersFragment;
import in.co.renrilix.instacash.R;

public class HomeActivity extends BaseActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Shared by every instance because it is static; onBackPressed lets back navigation through
     * only while it is true.
     */
    public static boolean isFbOpen = true;
    private TextView toolbarTitle,myLocationBtn;
    private Toolbar toolbar;
    private BottomNavigationView navigation;
    private RelativeLayout background,background2;
    /**
     * Fragment last chosen for the container; it keeps its old value when a guest taps the orders
     * tab, and activity results for other request codes are forwarded to it.
     */
    private Fragment fragment = null;
    private FirebaseDatabase database;
    String gpslat = "";
    String gpslng = "";

    private FusedLocationProviderClient fusedLocationClient;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if(getMainApplication().getAppPref().getCountry().equalsIgnoreCase(getMainApplication().getAppPref().getPaymodeCountry())){
            Log.d("asdasd","true");
        }
        initView();
    }

    private void initView() {
        navigation = findViewById(R.id.navigation);
        toolbarTitle = findViewById(R.id.toolbar_title);
        background = findViewById(R.id.background);
        background2 = findViewById(R.id.background2);
        myLocationBtn = findViewById(R.id.changeLocationBtn);
        toolbar = findViewById(R.id.toolbar);
        // A null tint list keeps each menu icon's own colours instead of a tint applied by the
        // bar.
        navigation.setItemIconTintList(null);
        navigation.setOnItemSelectedListener(this);
        // Any stored country other than "IN" (compared ignoring case) switches both header views
        // to the alternate colour and the green gradient.
        if (!getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
            background.setBackgroundResource(R.color.background);
            background2.setBackgroundResource(R.drawable.bg_gradient_green);
        }
        // The header takes a third of the device height from AppUtil, with integer division; for
        // example, 1920 px gives 640 px.
        background.getLayoutParams().height = AppUtil.getDeviceHeight(this) / 3;

        // An "open" extra of "orderlist" starts on the orders tab, and any other non-null value
        // leaves the container empty and the header untouched; with no extra the screen starts on
        // home.
        if (getIntent().getStringExtra("open")!=null){
            if (getIntent().getStringExtra("open").equalsIgnoreCase("orderlist")){
                // Without a user ID the fragment is null, so loadFragment commits nothing and the
                // orders title and toolbar appear over an empty container.
                fragment = getMainApplication().getSession().getUserID().equalsIgnoreCase("") ? null : new OrdersFragment();
                toolbarTitle.setText(getString(R.string.orders));
                loadFragment(fragment);
                // Selecting the item behaves like a tap, so onNavigationItemSelected also runs and
                // repeats the orders setup, or shows the login prompt for a guest.
                navigation.setSelectedItemId(R.id.navigation_order);
                background.setVisibility(View.GONE);
                background2.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
            }
        }else {
            fragment = new HomeFragment();
            loadFragment(fragment);
            toolbarTitle.setText(getString(R.string.sell));
            background.setVisibility(View.VISIBLE);
            background2.setVisibility(View.VISIBLE);
            // Home uses the tall header backgrounds instead of the toolbar; INVISIBLE keeps the
            // toolbar's space in the layout, unlike GONE.
            toolbar.setVisibility(View.INVISIBLE);
        }

        // Titles for items 0, 1 and 3 pass through AppUtil.convertLangString here; item 2 gets its
        // converted title only when it is selected.
        navigation.getMenu().getItem(0).setTitle(AppUtil.convertLangString(getString(R.string.title_home), this));
        navigation.getMenu().getItem(1).setTitle(AppUtil.convertLangString(getString(R.string.title_orders), this));
        navigation.getMenu().getItem(3).setTitle(AppUtil.convertLangString(getString(R.string.title_user), this));

        myLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 113 is matched in onActivityResult, which rereads the city and
                // reloads the home fragment.
                startActivityForResult(new Intent(HomeActivity.this, SelectCityActivity.class).putExtra("isLocationSet", true), 113);
            }
        });
        setCity();
    }

    /**
     * The city preference holds a JSON object string, and its "city" member becomes the button
     * text; an empty preference hides the button instead.
     */
    private void setCity() {
        if (!getMainApplication().getAppPref().getCityData().equalsIgnoreCase("")) {
            JsonObject cityData = JsonParser.parseString(getMainApplication().getAppPref().getCityData()).getAsJsonObject();
            myLocationBtn.setText(cityData.get("city").getAsString());
        } else {
            myLocationBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_home:
                item.setTitle(AppUtil.convertLangString(getString(R.string.title_home), this));
                fragment = new HomeFragment();
                toolbarTitle.setText(getString(R.string.sell));
                background.setVisibility(View.VISIBLE);
                background2.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.INVISIBLE);
                break;
            case R.id.navigation_order:
                // For a guest the fragment field still holds the previous fragment, so
                // loadFragment below commits it again and returns true while the non-cancelable
                // login dialog is open.
                if (getMainApplication().getSession().getUserID().equalsIgnoreCase("")) {
                    final LoginFirstDialog fbDoialog = new LoginFirstDialog(this);
                    fbDoialog.showDialog();
                    fbDoialog.isCancelable(false);
                    fbDoialog.onLoginBtnClick(new LoginFirstDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... obj) {
                            fbDoialog.dismiss();
                            // Login starts in a fresh task with type "2", and the flags clear this
                            // activity and everything behind it.
                            startActivity(new Intent(HomeActivity.this, LoginActivity.class).putExtra("type", "2").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    });
                    fbDoialog.onCancelClick(new LoginFirstDialog.OnClickCallback() {
                        @Override
                        public void clicked(Object... obj) {
                            fbDoialog.dismiss();
                            // Cancel moves back to the home tab, which runs the home branch
                            // through this same listener.
                            navigation.setSelectedItemId(R.id.navigation_home);
                        }
                    });
                } else {
                    item.setTitle(AppUtil.convertLangString(getString(R.string.title_orders), this));
                    fragment = new OrdersFragment();
                    toolbarTitle.setText(getString(R.string.orders));
                    background.setVisibility(View.GONE);
                    background2.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.navigation_notifications:
                item.setTitle(AppUtil.convertLangString(getString(R.string.title_notification), this));
                fragment = new NotificationFragment();
                toolbarTitle.setText(getString(R.string.notification));
                background.setVisibility(View.GONE);
                background2.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;
            case R.id.navigation_user:
                item.setTitle(AppUtil.convertLangString(getString(R.string.title_user), this));
                fragment = new MyProfileFragment();
                toolbarTitle.setText(getString(R.string.account));
                background.setVisibility(View.GONE);
                background2.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                break;
        }
        return loadFragment(fragment);
    }

    /**
     * Commits a replace into fragment_container and returns true; a null fragment commits nothing
     * and returns false.
     */
    private boolean loadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // While isFbOpen is false, back presses are ignored.
        if (isFbOpen)
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 546 only logs a non-OK result, and 113 comes from the city picker and refreshes the
        // city and home screen whatever the result code; any other code goes to the current
        // fragment, if one exists.
        if (requestCode == 546) {
            if (resultCode != RESULT_OK) {
                Log.d("##BaseActivity##", "onActivityResult: app download failed");
            }
        } else if (requestCode == 113) {
            setCity();
            Log.d("ASd","88888");
            fragment = new HomeFragment();
            loadFragment(fragment);
            toolbarTitle.setText(getString(R.string.sell));
            background.setVisibility(View.VISIBLE);
            background2.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.INVISIBLE);
        } else {
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
