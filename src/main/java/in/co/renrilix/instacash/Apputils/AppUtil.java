package in.co.renrilix.instacash.Apputils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.LoginActivity;
import in.co.renrilix.instacash.Dialogs.LoginFirstDialog;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.Preferences.AppDataPreference;
import in.co.renrilix.instacash.Preferences.PhoneInfoPreference;
import in.zalvelin.instacashdiagnosisandroid.InstaCashDiagnostics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Static helpers shared by the app's screens, adapters and dialogs.
 */
public class AppUtil {

    // The library queues a bar behind the one on screen by a weak reference only: the latest bar
    // is held here until it is dismissed, or a garbage collection could drop it unseen.
    private static Snackbar pendingMessage;

    //SNACKBAR MESSAGE: background colour and icon are resources, the text goes through the language table
    public static void messageShow(ViewGroup parent, String message, int colorRes, int drawableRes) {
        Snackbar snackbar = Snackbar.make(parent, convertLangString(message, parent.getContext()), Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(parent.getContext(), colorRes));
        TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        if (textView != null) {
            textView.setMaxLines(5);
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            textView.setCompoundDrawablePadding(dp2px(parent.getResources(), 10));
        }
        pendingMessage = snackbar;
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar bar, int event) {
                if (pendingMessage == bar) pendingMessage = null;
            }
        });
        snackbar.show();
    }

    //GET LANG THROUGH SHARED PREF: the English text is the key of the stored table
    public static String convertLangString(String value, Context mContext) {
        try {
            // No table, a missing key, bad JSON or a non-string value returns the input.
            return JsonParser.parseString(new AppDataPreference(mContext).getLangString()).getAsJsonObject().get(value.trim()).getAsString();
        } catch (Exception e) {
            return value;
        }
    }

    //AMOUNT WITH THOUSANDS SEPARATORS: "1234567.5" -> "1,234,567.5"; text that is no number comes back as it is
    public static String numberCommaSeparator(String number) {
        try {
            DecimalFormat format = new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.US));
            return format.format(new java.math.BigDecimal(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    //DEVICE INFO: IMEIs, build names, RAM and storage in GB, kept in the phone preferences
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static void saveDeviceInfo(BaseActivity baseActivity) {
        PhoneInfoPreference phonePref = new PhoneInfoPreference(baseActivity);
        TelephonyManager tm = (TelephonyManager) baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                phonePref.setImei1(nullToEmpty(tm.getImei(0)));
                phonePref.setImei2(nullToEmpty(tm.getImei(1)));
            } else {
                phonePref.setImei1(nullToEmpty(tm.getDeviceId()));
            }
        } catch (Exception e) {
            // API 29+ or no phone-state permission: the IMEIs stay as they were.
            e.printStackTrace();
        }
        phonePref.setBrand(Build.BRAND);
        phonePref.setModel(Build.MODEL);
        phonePref.setProduct(Build.PRODUCT);
        phonePref.setDevice(Build.DEVICE);

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) baseActivity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        double gb = 1024d * 1024d * 1024d;
        phonePref.setRamSize((long) Math.ceil(memoryInfo.totalMem / gb));
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long storage = (long) Math.ceil(statFs.getTotalBytes() / gb);
        // The system keeps part of the flash for itself, so the size sold is the next power of two.
        long sold = 1;
        while (sold < storage) {
            sold *= 2;
        }
        phonePref.setStorageSize(storage == 0 ? 0 : sold);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    //RECYCLER VIEW LAYOUTS: orientation is RecyclerView.HORIZONTAL (0) or VERTICAL (1)
    public static void recyclerViewLinearLyt(RecyclerView recyclerView, Context context, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void recyclerDLinearLyt(RecyclerView recyclerView, Context context, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    public static void recyclerViewGridLyt(RecyclerView recyclerView, Context context, int spanCount, int orientation) {
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
    }

    //EXPAND / COLLAPSE: the view's height grows from 0 to its wrapped height, or shrinks to 0 and goes GONE
    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(Math.max(150, (int) (targetHeight / view.getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(Math.max(150, (int) (initialHeight / view.getResources().getDisplayMetrics().density)));
        view.startAnimation(animation);
    }

    //FAB MENU ROWS: slide up and fade in, or fade out and hide
    public static void showIn(final LinearLayout view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0f);
        view.setTranslationY(view.getHeight());
        view.animate().setDuration(200).translationY(0).alpha(1f).withEndAction(null).start();
    }

    public static void showOut(final LinearLayout view) {
        view.animate().setDuration(200).translationY(view.getHeight()).alpha(0f)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }

    public static int dp2px(Resources resources, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static int getDeviceWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getDeviceHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    //HOME ORDER CARD: screen width less its 15dp margin and 15dp of the next card showing
    public static int getMyOrderRowWidth(BaseActivity baseActivity) {
        return getDeviceWidth(baseActivity) - dp2px(baseActivity.getResources(), 30);
    }

    //FIRST NON-LOOPBACK IPv4 ADDRESS OF THE DEVICE, "" when there is none
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getHostAddress().indexOf(':') < 0) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    //SERVER DATE "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") -> "dd-MM-yyyy"; other text comes back as it is
    public static String parseDateToddMMyyyy(String time) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return outputFormat.format(new SimpleDateFormat(pattern, Locale.US).parse(time));
            } catch (ParseException | NullPointerException e) {
                // try the next pattern
            }
        }
        return time;
    }

    //FORCED LOGOUT ("Access Denied."): same steps as the screens' own sign-out
    public static void logoutCall(BaseActivity baseActivity, String msg) {
        Toast.makeText(baseActivity, msg, Toast.LENGTH_SHORT).show();
        new InstaCashDiagnostics(baseActivity, "clear_test");
        baseActivity.getMainApplication().getAppPref().setCityData("");
        baseActivity.getMainApplication().getAppPref().setCountry("");
        baseActivity.getMainApplication().getAppPref().setLang("");
        baseActivity.getMainApplication().getSession().logoutUser();
        Intent intent = new Intent(baseActivity, LoginActivity.class);
        intent.putExtra("type", "2");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        baseActivity.startActivity(intent);
        baseActivity.finish();
    }

    //GUEST ASKED TO LOG IN
    public static void loginPopup(final BaseActivity baseActivity) {
        final LoginFirstDialog loginFirstDialog = new LoginFirstDialog(baseActivity);
        loginFirstDialog.showDialog();
        loginFirstDialog.isCancelable(false);
        loginFirstDialog.onLoginBtnClick(new LoginFirstDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                loginFirstDialog.dismiss();
                baseActivity.startActivity(new Intent(baseActivity, LoginActivity.class).putExtra("type", "2")
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        loginFirstDialog.onCancelClick(new LoginFirstDialog.OnClickCallback() {
            @Override
            public void clicked(Object... objects) {
                loginFirstDialog.dismiss();
            }
        });
    }

    //"Tablet" for a screen of 600dp and more on its short side, else "Mobile"
    public static String deviceType(BaseActivity baseActivity) {
        Configuration configuration = baseActivity.getResources().getConfiguration();
        return configuration.smallestScreenWidthDp >= 600 ? "Tablet" : "Mobile";
    }

    public static void setEditTextMaxLength(int length, EditText editText) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    //IMAGE FROM A URL AS THE LAYOUT'S BACKGROUND; an empty URL leaves the background as it is
    public static void setImageView(final LinearLayout layout, String url, BaseActivity baseActivity) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                layout.setBackground(new BitmapDrawable(baseActivity.getResources(), bitmap));
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        // Picasso keeps targets weakly; the tag holds this one until it is called.
        layout.setTag(target);
        Picasso.get().load(url).into(target);
    }

    //INDEX OF THE STORED COUNTRY CODE IN THE LIST, -1 when it is not there
    public static int getSelectedPosition(ArrayList<CountryData> countryDataArrayList, String country) {
        for (int i = 0; i < countryDataArrayList.size(); i++) {
            if (countryDataArrayList.get(i).country.equalsIgnoreCase(country)) {
                return i;
            }
        }
        return -1;
    }
}
