/*
 * Shows an about screen with four tabbed pages whose HTML comes from a JSON string kept in the
 * application's preferences. onCreate sets the layout, keeps a LayoutInflater and calls initView.
 * initView wires the toolbar and parses the stored JSON. Only when that yields an object does it
 * call setupViewPager, which inflates the four page layouts, hands them and their titles to the
 * adapter, and loads each page's WebView. The tab strip is linked to the pager even when no
 * adapter was set.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import in.co.renrilix.instacash.Adapter.ViewPagerAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;
import java.util.Vector;

public class AboutActivity extends BaseActivity {

    private TextView toolbarTitle, aboutTxt;
    private ImageView toolbarBackBtn;
    private TabLayout aboutTabLyt;
    private ViewPager aboutVp;
    private LayoutInflater inflater;
    /**
     * Stays null when the stored string fails to parse or is not a JSON object, because the cast
     * failure is caught too. That null is what initView tests before building the pages.
     */
    private JsonObject instaInfoObject;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // setupViewPager inflates its pages with this inflater, so it must be obtained before
        // initView runs.
        inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initView();
    }

    private void initView()
    {
        toolbarBackBtn = findViewById(R.id.toolbarBackBtn);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        aboutTabLyt = findViewById(R.id.aboutTabLyt);
        aboutVp = findViewById(R.id.aboutVp);
        toolbarTitle.setText(getString(R.string.app_name));

        try
        {
            // If parsing throws, the exception is only printed and the pages are not built.
            instaInfoObject = (JsonObject) new JsonParser().parse(getMainApplication().getAppPref().getInstaInfo());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        // setupViewPager reads fields from instaInfoObject with no null checks, so it is only
        // reached once parsing succeeded.
        if (instaInfoObject != null)
        {
            setupViewPager(aboutVp);
        }
        aboutTabLyt.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // This runs after setupViewPager so the tabs can be taken from the adapter that was just
        // set, when there is one.
        aboutTabLyt.setupWithViewPager(aboutVp);

        toolbarBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }


    private void setupViewPager(ViewPager viewPager) {

        View termsView = inflater.inflate(R.layout.layout_terms_conditions, null);
        View aboutView = inflater.inflate(R.layout.layout_about, null);
        View howItWorkView = inflater.inflate(R.layout.layout_how_it_work, null);
        View faqView = inflater.inflate(R.layout.layout_faq, null);

        // Pages and titles go to the adapter in matching positions: index 0 about, 1 terms, 2 how
        // it works, 3 FAQ. Reordering one list without the other would put the wrong title over a
        // page.
        Vector<View> vector = new Vector<>();
        vector.add(aboutView);
        vector.add(termsView);
        vector.add(howItWorkView);
        vector.add(faqView);

        ArrayList<String> titles = new ArrayList<>();
        titles.add(AppUtil.convertLangString(getString(R.string.about_),this));
        titles.add(AppUtil.convertLangString(getString(R.string.tc),this));
        titles.add(AppUtil.convertLangString(getString(R.string.how_it_work),this));
        titles.add(AppUtil.convertLangString(getString(R.string.faq),this));

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(this, vector, titles);
        viewPager.setAdapter(viewPagerAdapter);

        // Each WebView gets HTML built from its section's "title" value, a <br>, then its
        // "discription" value, with the key spelled as in the stored JSON. If a section or key is
        // absent, get returns null and the chain throws here.
        WebView aboutWv = aboutView.findViewById(R.id.aboutWv);
        aboutWv.getSettings().setJavaScriptEnabled(true);
        // The string itself is rendered as HTML in UTF-8 with an empty base URL, rather than being
        // fetched from anywhere.
        aboutWv.loadDataWithBaseURL("", instaInfoObject.get("about_page").getAsJsonObject().get("title").getAsString()+"<br>"+instaInfoObject.get("about_page").getAsJsonObject().get("discription").getAsString(), "text/html", "UTF-8", "");

        WebView tcWv = termsView.findViewById(R.id.tcWv);
        tcWv.getSettings().setJavaScriptEnabled(true);
        tcWv.loadDataWithBaseURL("",  instaInfoObject.get("terms_conditions").getAsJsonObject().get("title").getAsString()+"<br>"+instaInfoObject.get("terms_conditions").getAsJsonObject().get("discription").getAsString(), "text/html", "UTF-8", "");

        WebView faqWv = faqView.findViewById(R.id.faqWv);
        faqWv.getSettings().setJavaScriptEnabled(true);
        faqWv.loadDataWithBaseURL("",  instaInfoObject.get("faq").getAsJsonObject().get("title").getAsString()+"<br>"+instaInfoObject.get("faq").getAsJsonObject().get("discription").getAsString(), "text/html", "UTF-8", "");

        WebView howWorkWv = howItWorkView.findViewById(R.id.howWorkWv);
        howWorkWv.getSettings().setJavaScriptEnabled(true);
        // The prepended style rule keeps images in the how-it-works content inline and at most 95%
        // of the view's width, with height scaled to match.
        howWorkWv.loadDataWithBaseURL("", "<style>img{display: inline;height: auto;max-width: 95%;}</style>"+instaInfoObject.get("how_it_work").getAsJsonObject().get("title").getAsString()+"<br>"+instaInfoObject.get("how_it_work").getAsJsonObject().get("discription").getAsString(), "text/html", "UTF-8", "");

    }


}
