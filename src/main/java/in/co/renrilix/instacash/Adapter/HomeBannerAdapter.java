/*
 * Shows promotional banners in a RecyclerView, loading each image with rounded corners and hiding
 * it if loading fails. A tapped banner with a non-empty link opens that link in a browser when
 * isURL is "1", or otherwise asks the HomeFragment to open the matching screen with the adapter's
 * title. The title also affects the holder layout: for "Deal" the timer area is hidden.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Apputils.RoundedCornersTransform;
import in.co.renrilix.instacash.Fragment.HomeFragment;
import in.co.renrilix.instacash.Model.Banner;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class HomeBannerAdapter extends RecyclerView.Adapter<HomeBannerAdapter.ViewHolder> {
    private BaseActivity baseActivity;
    private ArrayList<Banner> bannerArrayList;
    private HomeFragment homeFragment;
    private LinearLayout timerLyt;
    private String title;

    public HomeBannerAdapter(BaseActivity baseActivity, ArrayList<Banner> bannerArrayList, HomeFragment homeFragment, String title) {
        this.baseActivity = baseActivity;
        this.bannerArrayList = bannerArrayList;
        this.homeFragment = homeFragment;
        this.title = title;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_home_banner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Banner currentBanner = bannerArrayList.get(position);
        Log.d("asdasd", "==>" + currentBanner.image);
        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(7, 0);
        // Visibility follows the load result, so a banner whose image fails to load takes no space
        // in its row.
        Picasso.get().load(currentBanner.image).transform(roundedCornersTransform).into(holder.bannerImg, new Callback() {
            @Override
            public void onSuccess() {
                holder.bannerImg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Exception e) {
                holder.bannerImg.setVisibility(View.GONE);
            }
        });
        // The tag lets the click handler look the banner up in the list by position.
        holder.bannerImg.setTag(position);
        // Banners with an empty link get no click listener.
        if (!currentBanner.link.equalsIgnoreCase("")) {
            holder.bannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (currentBanner.isURL.equalsIgnoreCase("1")) {
                        String url = currentBanner.link;
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        baseActivity.startActivity(browserIntent);
                    } else {
                        homeFragment.bannerNextClassOpen(bannerArrayList.get((int) view.getTag()), title);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return bannerArrayList.size();
    }

    /**
     * Returning the position gives each position its own view type, so RecyclerView never reuses a
     * holder for a different banner and calls onCreateViewHolder at least once per banner.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImg;
        private LinearLayout mainLyt;

        public ViewHolder(View itemView) {
            super(itemView);
            bannerImg = itemView.findViewById(R.id.bannerImg);
            mainLyt = itemView.findViewById(R.id.mainLyt);
            // timerLyt is a field of the adapter, so after each holder is created it refers to the
            // timer layout of the newest holder.
            timerLyt = itemView.findViewById(R.id.timerLyt);

            // The cast requires the image's parent in row_home_banner to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bannerImg.getLayoutParams();
            // The banner height is a third of the screen width minus 30 dp: on a 1080 px wide
            // screen where 30 dp is 90 px, this gives (1080 - 90) / 3 = 330 px.
            params.height = (AppUtil.getDeviceWidth(baseActivity) - AppUtil.dp2px(baseActivity.getResources(), 30)) / 3;

            if (title.equalsIgnoreCase("Deal")) {
                timerLyt.setVisibility(View.GONE);
            }
        }
    }
}
