/*
 * Displays one banner's details from intent extras: an HTML body in a WebView, a title in the
 * toolbar, and an optional header image loaded by Picasso. The quote button passes the banner's
 * id, brandName, appMode and isPromoted extras unchanged to DeviceUptoPriceActivity, and the
 * button is hidden when the id extra is empty.
 */
package in.co.renrilix.instacash.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.CustomViews.AppButton;
import in.co.renrilix.instacash.R;

public class BannerDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bannerImg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_details);
        initView();
    }

    private void initView(){
        WebView webView = findViewById(R.id.detailWb);
        AppButton button = findViewById(R.id.getQuoteBtn);
        bannerImg = findViewById(R.id.bannerImg);
        TextView toolbarTxt = findViewById(R.id.toolbarTitle);
        // The "link" extra is handed to the WebView as the HTML content itself, not as an address
        // to load.
        webView.loadDataWithBaseURL("",getIntent().getStringExtra("link"),"text/html","UTF-8","");
        toolbarTxt.setText(getIntent().getStringExtra("title"));
        // An empty image extra hides the view immediately. Otherwise, Picasso's callback decides
        // the view's visibility once the load finishes.
        if(getIntent().getStringExtra("image").equalsIgnoreCase("")){
            bannerImg.setVisibility(View.GONE);
        }else{
            Picasso.get().load(getIntent().getStringExtra("image")).into(bannerImg, new Callback() {
                @Override
                public void onSuccess() {
                    bannerImg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError(Exception e) {
                    // A failed load hides the view, so no blank image area is left above the
                    // content.
                    bannerImg.setVisibility(View.GONE);
                }
            });
        }
        ((ImageView)findViewById(R.id.toolbarBackBtn)).setOnClickListener(this);
        button.setOnClickListener(this);
        // Without an id there is nothing to quote, so the button is removed. Its click listener
        // stays attached, but a GONE view receives no clicks.
        if(getIntent().getStringExtra("id").equalsIgnoreCase("")){
            button.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbarBackBtn) {
            onBackPressed();
        } else if (id == R.id.getQuoteBtn) {
            try {
                Intent intent = new Intent(this, DeviceUptoPriceActivity.class);
                intent.putExtra("id", getIntent().getStringExtra("id"));
                intent.putExtra("brandName", getIntent().getStringExtra("brandName"));
                intent.putExtra("appMode", getIntent().getStringExtra("appMode"));
                intent.putExtra("isPromoted", getIntent().getStringExtra("isPromoted"));

                startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
