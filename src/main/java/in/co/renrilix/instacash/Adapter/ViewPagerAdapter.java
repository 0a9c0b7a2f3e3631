/*
 * Serves a fixed list of prebuilt views to a ViewPager, one title per page. instantiateItem
 * attaches the view at the index and returns that same view as the page key, so isViewFromObject
 * compares by equality and destroyItem detaches it again.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.Vector;

public class ViewPagerAdapter extends PagerAdapter{

    private Context mContext;
    private Vector<View> pages;
    private ArrayList<String> titleArrayList;

    public ViewPagerAdapter(Context mContext, Vector<View> pages, ArrayList<String> titleArrayList) {
        this.mContext = mContext;
        this.pages = pages;
        this.titleArrayList = titleArrayList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is reused rather than inflated, so it must not already have a parent when the
        // pager adds it.
        View v=pages.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are indexed like pages, so there must be at least as many titles as pages.
        return titleArrayList.get(position);
    }

}
