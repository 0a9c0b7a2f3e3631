package in.co.renrilix.instacash.Adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.PriceQuoteActivity;
import in.co.renrilix.instacash.Model.Tests;
import in.co.renrilix.instacash.R;

import java.util.LinkedList;

/**
 * SkipFailTestsAdapter
 */

public class SkipFailTestsAdapter extends RecyclerView.Adapter<SkipFailTestsAdapter.ViewHolder> {

    private PriceQuoteActivity priceQuoteActivity;
    private LinkedList<Tests> testsArrayList;

    /**
     * SkipFailTestsAdapter
     *
     * @param cityActivity PriceQuoteActivity
     * @param cityArray    LinkedList
     */
    public SkipFailTestsAdapter(PriceQuoteActivity cityActivity, LinkedList<Tests> cityArray) {
        this.priceQuoteActivity = cityActivity;
        this.testsArrayList = cityArray;
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     *
     * @param parent ViewGroup
     * @param i      int
     * @return ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_skip_fail_test, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Because each position has its own view type, a holder shows the same test on every bind.
        // An image set here therefore never carries over from a different test.
        final Tests tests = testsArrayList.get(position);

        // Names are matched ignoring case. A name not listed keeps the layout's default text. Only
        // some tests set an image; the rest keep the layout's default image.
        if (tests.name.equalsIgnoreCase("NFC")) {
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.nfc));
        } else if (tests.name.equalsIgnoreCase("Camera")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_phone_camera);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.camera));
        } else if (tests.name.equalsIgnoreCase("Speakers")) {
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.speaker));
        } else if (tests.name.equalsIgnoreCase("MIC")) {
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.microphone));
        } else if (tests.name.equalsIgnoreCase("Vibrator")) {
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.vibrator));
        } else if (tests.name.equalsIgnoreCase("Rotation")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_rotation);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.auto_rotation));
        } else if (tests.name.equalsIgnoreCase("Proximity")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_sensor);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.proximity));
        } else if (tests.name.equalsIgnoreCase("Fingerprint Scanner")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_fingerprint);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.finger_print));
        } else if (tests.name.equalsIgnoreCase("Screen")) {
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.touch_screen));
        } else if (tests.name.equalsIgnoreCase("Hardware Buttons")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_hardware_button);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.hardware_button));
        } else if (tests.name.equalsIgnoreCase("Earphone")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_earphone);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.earphone_jack));
        } else if (tests.name.equalsIgnoreCase("USB")) {
            viewHolder.testImg.setImageResource(R.drawable.ic_cable);
            viewHolder.testNameTxt.setText(priceQuoteActivity.getString(R.string.usb_slot));
        }

        // Type codes: "-1" is shown as skipped, "0" as failed, and any other value as passed.
        if (tests.type.equalsIgnoreCase("-1")) {
            viewHolder.testStatus.setText(priceQuoteActivity.getString(R.string.skipped));

            // Context.getColor(int) exists only from API 23 (M). Older releases use
            // Resources.getColor(int).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.testStatus.setTextColor(priceQuoteActivity.getColor(R.color.unverified));
            } else {
                viewHolder.testStatus.setTextColor(priceQuoteActivity.getResources().getColor(R.color.unverified));
            }

        } else if (tests.type.equalsIgnoreCase("0")) {
            viewHolder.testStatus.setText(priceQuoteActivity.getString(R.string.failed));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.testStatus.setTextColor(priceQuoteActivity.getColor(R.color.cancel));
            } else {
                viewHolder.testStatus.setTextColor(priceQuoteActivity.getResources().getColor(R.color.cancel));
            }

        } else {
            viewHolder.testStatus.setText(priceQuoteActivity.getString(R.string.passed));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.testStatus.setTextColor(priceQuoteActivity.getColor(R.color.out_for_pickup));
            } else {
                viewHolder.testStatus.setTextColor(priceQuoteActivity.getResources().getColor(R.color.out_for_pickup));
            }
        }

        // The position is stored on the row so the click handler looks up the test at click time.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only type "1" ignores a click. Any other code, including values shown as passed,
                // starts a retest for that test name.
                if (!testsArrayList.get((int) v.getTag()).type.equalsIgnoreCase("1")) {
                    priceQuoteActivity.RetestDiagnosis(testsArrayList.get((int) v.getTag()).name);
                }
            }
        });
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        return testsArrayList.size();
    }

    /**
     * ViewHolder Class
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView testImg;
        private TextView testNameTxt;
        private TextView testStatus;

        /**
         * ViewHolder Constructor
         *
         * @param v View
         */
        public ViewHolder(View v) {
            super(v);

            testImg = v.findViewById(R.id.testImg);
            testNameTxt = v.findViewById(R.id.testNameTxt);
            testStatus = v.findViewById(R.id.testStatus);

        }
    }

}
