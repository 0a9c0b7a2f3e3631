/*
 * Lets the user pick a country and a language before moving on to login. On creation it shows a
 * progress dialog and subscribes to the "insta_country_test" node of Firebase Realtime Database.
 * Each update rebuilds the enabled-country list, matches the saved country against it, writes that
 * country's base URL, name, code and currency symbol to app preferences, and fills two recycler
 * views with the countries and that country's languages. setLang finds a language's string URL in
 * "insta_language_strings", and getLangString downloads it, stores it and recreates the activity.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import in.co.renrilix.instacash.Adapter.CountryAdapter;
import in.co.renrilix.instacash.Adapter.LanguageAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.CountryDialog;
import in.co.renrilix.instacash.Dialogs.ProgressBarCustom;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.R;
import in.co.renrilix.instacash.Retrofit_Helpers.HttpServerBackend;

import java.util.ArrayList;

import retrofit2.Call;

public class TestActivity extends BaseActivity {

    private RecyclerView countryRv, languageRv;
    private ArrayList<CountryData> countryDataArrayList = new ArrayList<>();
    private ArrayList<String> languageArrayList = new ArrayList<>();
    private CountryAdapter countryAdapter;
    private LanguageAdapter languageAdapter;
    private Button buttonNext;
    private ProgressBarCustom progressBarCustom;
    private FirebaseDatabase database;
    /**
     * Index into countryDataArrayList of the saved country; -1 means no match or an empty list.
     */
    private int selectedPosition=-1;
    private String langStringUrl="";
    /**
     * The reference and listener are kept so onDestroy can detach the persistent listener.
     */
    private DatabaseReference countryRef;
    private ValueEventListener countryListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        countryRv = findViewById(R.id.countryRv);
        languageRv = findViewById(R.id.languageRv);
        buttonNext = findViewById(R.id.buttonNext);
        AppUtil.recyclerViewLinearLyt(countryRv,TestActivity.this,0);
        AppUtil.recyclerViewLinearLyt(languageRv,TestActivity.this,0);

        progressBarCustom = new ProgressBarCustom(TestActivity.this);
        // Stays visible until the first country snapshot arrives in onDataChange.
        progressBarCustom.show();

        database = FirebaseDatabase.getInstance();
        DatabaseReference dbr = database.getReference().child("insta_country_test");
        // Asks Firebase to keep this node cached locally, so later reads can be served without a
        // fresh download.
        dbr.keepSynced(true);
        countryRef = dbr;
        countryListener = dbr.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // The listener fires on every change to the node, so the list is rebuilt from
                // scratch each time rather than appended to.
                countryDataArrayList.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    CountryData countryData = ds.getValue(CountryData.class);
                    if(countryData.isEnabled){
                        countryDataArrayList.add(ds.getValue(CountryData.class));
                    }
                }
                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }


                try {
                    // If the saved country code is not in the list, getSelectedPosition returns
                    // -1, get(-1) throws, and the catch block takes over.
                    selectedPosition=getSelectedPosition(countryDataArrayList,getMainApplication().getAppPref().getCountry());
                    languageArrayList = countryDataArrayList.get(selectedPosition).lang;

                    getMainApplication().getAppPref().setBaseUrl(countryDataArrayList.get(selectedPosition).url);
                    getMainApplication().getAppPref().setCountryName(countryDataArrayList.get(selectedPosition).name);
                    getMainApplication().getAppPref().setCountry(countryDataArrayList.get(selectedPosition).country);
                    getMainApplication().getAppPref().setCurrencySymbole(countryDataArrayList.get(selectedPosition).currencySymbole);
                }catch (Exception e){
                    e.printStackTrace();

                    // With no enabled countries there is nothing to fall back to, so the language
                    // list is left empty instead of reading index 0.
                    if (countryDataArrayList.isEmpty()) {
                        selectedPosition=-1;
                        languageArrayList=new ArrayList<>();
                    } else {
                    // Falls back to the first enabled country and saves it. The lookup below then
                    // searches again for the code just saved, so it normally finds index 0.
                    getMainApplication().getAppPref().setBaseUrl(countryDataArrayList.get(0).url);
                    getMainApplication().getAppPref().setCountryName(countryDataArrayList.get(0).name);
                    getMainApplication().getAppPref().setCountry(countryDataArrayList.get(0).country);
                    getMainApplication().getAppPref().setCurrencySymbole(countryDataArrayList.get(0).currencySymbole);

                    selectedPosition=getSelectedPosition(countryDataArrayList,getMainApplication().getAppPref().getCountry());
                    languageArrayList=countryDataArrayList.get(selectedPosition).lang;
                    }
                }

                // A tapped country shows its own languages.
                CountryDialog countryDialog = new CountryDialog(TestActivity.this);
                // The index is worked out again at click time from the country then saved in
                // preferences, not from the selectedPosition captured here.
                countryDialog.onDoneClick(objects -> changeLangOption(countryDataArrayList.get(getSelectedPosition(countryDataArrayList, getMainApplication().getAppPref().getCountry())).lang));
                countryAdapter = new CountryAdapter(TestActivity.this,countryDataArrayList,selectedPosition,countryDialog);
                countryRv.setAdapter(countryAdapter);

                // indexOf gives -1 when the saved language is not offered for this country.
                languageAdapter=new LanguageAdapter(TestActivity.this,languageArrayList,languageArrayList.indexOf(getMainApplication().getAppPref().getLang()));
                languageRv.setAdapter(languageAdapter);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });

        // The information request runs in the background; LoginActivity starts at once without
        // waiting for the response.
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zalveLinInformation();
                startActivity(new Intent(TestActivity.this, LoginActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops later database updates from touching this destroyed
        // activity's views.
        if (countryRef != null && countryListener != null) {
            countryRef.removeEventListener(countryListener);
        }
        super.onDestroy();
    }

    /**
     * Returns the first case-insensitive match on the country code, or -1. Example: codes ["IN",
     * "US"] with code "us" gives 1.
     */
    private int getSelectedPosition(ArrayList<CountryData> arr,String code){
        int pos=-1;
        for(int i=0;i<arr.size();i++){
            if(arr.get(i).country.equalsIgnoreCase(code)){
                pos=i;
                break;
            }
        }

        return pos;
    }

    /**
     * Swaps in a new adapter rather than updating the old one, so the preselected language is
     * recomputed for the new list.
     */
    public void changeLangOption(ArrayList<String> arrayList){
        languageArrayList=arrayList;

        languageAdapter=new LanguageAdapter(TestActivity.this,languageArrayList,languageArrayList.indexOf(getMainApplication().getAppPref().getLang()));
        languageRv.setAdapter(languageAdapter);
    }

    private void zalveLinInformation() {

        // The response is kept only when the listener's message equals "Success", ignoring case,
        // and it is stored as its JSON text.
        Call<JsonObject> callApi = getMainApplication().getServer().instacashInformation();
        HttpServerBackend.ResponseListener listener = new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String message) {

                if (message.equalsIgnoreCase("Success")) {
                    Log.e("data","===>"+response);
                    getMainApplication().getAppPref().setInstaInfo(response.toString());
                }

            }
        };
        new HttpServerBackend(this).getIFSCData(callApi, listener);

    }

    /**
     * Reads the language table once; each child needs "name" and "lang_url" values. Only the first
     * child whose name matches, ignoring case, starts a download.
     */
    public void setLang(String lang_name) {
        DatabaseReference dbr = database.getReference().child("insta_language_strings");
        dbr.keepSynced(true);
        dbr.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    if(ds.child("name").getValue().toString().equalsIgnoreCase(lang_name)){
                        langStringUrl=ds.child("lang_url").getValue().toString();

                        getLangString(langStringUrl,lang_name);

                        break;
                    }
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }

    private void getLangString(String lang_url,final String lang_name) {

        // Shown again for the download and dismissed when the response comes back.
        progressBarCustom.show();

        Call<JsonObject> callApi = getMainApplication().getDirectServer().getLangString(lang_url);
        HttpServerBackend.ResponseListener listener = new HttpServerBackend.ResponseListener() {
            @Override
            public void onReturn(JsonObject response, String message) {

                if (progressBarCustom != null && progressBarCustom.isShowing()) {
                    progressBarCustom.dismiss();
                }
                Log.e("dasdasd","===>"+response.toString());
                // The strings and language name are saved before recreate(), so the rebuilt
                // activity and its language list read the new choice.
                getMainApplication().getAppPref().setLangString(response.toString());
                getMainApplication().getAppPref().setLang(lang_name);
                recreate();
            }
        };
        new HttpServerBackend(this).getIFSCData(callApi, listener);

    }

}
