/*
 * Binds a list of orders into home-screen cards. Each card shows the latest item of its order and
 * a four-step progress track (placed, verify, pickup, complete) lit according to that item's
 * status. When type is "1" and there is more than one order, getItemCount adds one extra row after
 * the orders, and onBindViewHolder turns it into a view-all button that hands control to the
 * fragment. Each holder sets up its layout for the stored country once, in its constructor; in
 * "IN" it also runs a repeating shake of the action button on the shared handler while attached.
 * Step icons toggle the detail panel, while the detail and action buttons open the details
 * activity with the order's reference number and summary text.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Activity.MyOrderDetailsActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Dialogs.OrderStatusDialog;
import in.co.renrilix.instacash.Fragment.HomeFragment;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class HomeMyOrderAdapter extends RecyclerView.Adapter<HomeMyOrderAdapter.ViewHolder> {
    /**
     * Supplies the currency prefix, string resources, colours and country preference read during
     * binding and in each holder's constructor, and starts the details activity.
     */
    private BaseActivity baseActivity;
    /**
     * Used only by the footer row, whose click calls gotoOrderFrag on it.
     */
    private HomeFragment homeFragment;
    /**
     * Held by reference, not copied, so the caller's later changes appear here once the adapter is
     * notified; getItemCount and every bind read its current size.
     */
    private ArrayList<MyOrder> myOrderArrayList;
    private boolean isPlaced = false;
    private boolean isVerify = false;
    private boolean isPickup = false;
    private boolean isComplete = false;
    /**
     * "1" turns on the footer row and the action-pending button's label and click; any other value
     * shows only the orders.
     */
    private String type = "";
    /**
     * A no-argument Handler posts to the looper of the thread that constructs the adapter; every
     * holder's shake loop posts its own runnable here and removes only that runnable.
     */
    private Handler handler = new Handler();
    private Runnable runnable = null;
    private int tempPosition = 0;

    public HomeMyOrderAdapter(HomeFragment homeFragment, BaseActivity baseActivity, ArrayList<MyOrder> myOrderArrayList, String type) {
        this.baseActivity = baseActivity;
        this.homeFragment = homeFragment;
        this.myOrderArrayList = myOrderArrayList;
        this.type = type;
    }

    /**
     * Every row, the footer included, is inflated from the same layout; the view type passed in,
     * which is the position, only keeps holders apart and does not choose a layout.
     */
    @Override
    public HomeMyOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_in_home_my_order, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Either fills the footer row, or fills an order row from the order's last item: it clears
     * step state left by an earlier bind, lights the steps for the status and wires the click
     * handlers. The listeners capture the bind-time position, so they act on whichever order sat
     * at that index when it was bound.
     */
    @Override
    public void onBindViewHolder(final HomeMyOrderAdapter.ViewHolder holder, final int position) {
                Log.d("myOrderArrayList","=="+myOrderArrayList.size());
        // The extra row after the last order is the "view all" footer
        if(position == myOrderArrayList.size()){
           // Mirrors getItemCount, which only adds the footer when type is "1" and there are at
           // least two orders; for example, three orders give four rows and position 3 lands here.
           // With any other type, position never reaches the list size.
           if(myOrderArrayList.size() > 1) {
               holder.infoLyt.setVisibility(View.GONE);
               holder.viewAllBtn.setVisibility(View.VISIBLE);
               holder.viewAllBtn.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       homeFragment.gotoOrderFrag();
                   }
               });
           }
        }else {
            final MyOrder order = myOrderArrayList.get(holder.getAdapterPosition());
            // Requires a non-empty orderItem array. The last entry supplies the name, amount,
            // image and status the row shows, so an order with two items displays only the second.
            final JsonObject itemObject = order.orderItem.get(order.orderItem.size() - 1).getAsJsonObject();
            Log.d("itemObject", "==" + itemObject);
            // Name and reference number each go to two views; outside "IN" the constructor makes
            // deviceName and orderId visible, so both pairs are kept filled whichever layout
            // applies.
            holder.deviceNameTxt.setText(itemObject.get("productName").getAsString());
            holder.deviceName.setText(itemObject.get("productName").getAsString());
            holder.orderIdTxt.setText(order.referenceNumber);
            holder.orderId.setText(order.referenceNumber);
            // The amount string goes through AppUtil.numberCommaSeparator and gets the activity's
            // currency and a space in front; the same formatted price is repeated in infoTxt
            // below.
            holder.orderPriceTxt.setText(baseActivity.currency + " " + AppUtil.numberCommaSeparator(itemObject.get("productAmount").getAsString()));

            // Any exception, such as a missing or null productImage field, is swallowed so the
            // rest of the row still binds; the placeholder shows while Picasso loads.
            try {
                Picasso.get().load(itemObject.get("productImage").getAsString())
                        .placeholder(R.drawable.img_no_device).into(holder.orderImg);
            } catch (Exception e) {
            }
            holder.infoTxt.setText("Your order has been placed at " + AppUtil.parseDateToddMMyyyy(order.orderDate) + " price " + baseActivity.currency + " " + AppUtil.numberCommaSeparator(itemObject.get("productAmount").getAsString()) + " Please complete all the Pending Items by clicking on 'Action Pending' button in order to get your order verified");
            // A refreshed list can bring an order of an earlier status to this position's holder,
            // so the later steps start as the layout draws them before the status lights its own.
            for (ImageView step : new ImageView[]{holder.verifyImg, holder.pickupImg, holder.completeImg}) {
                step.setBackgroundResource(0);
                step.setImageDrawable(null);
            }
            for (TextView line : new TextView[]{holder.verifyLine, holder.verifyLine2, holder.pickupLine, holder.pickupLine2, holder.completeLine}) {
                line.setBackgroundResource(0);
            }
            for (TextView label : new TextView[]{holder.verifyTxt, holder.outForPickTxt, holder.completeTxt}) {
                // The colours captured from verifyTxt are applied to all three labels, so this
                // reset relies on them sharing the same layout colours.
                label.setTextColor(holder.stepTextColors);
            }
            holder.completeTxt.setText(holder.completeLabel);
            // placedImg and placedLine are left out of the reset because every branch below lights
            // them. Status is matched case-insensitively against string resources: unverified or
            // price lock light only the placed step, verified adds verify, out for pickup adds
            // pickup, and completed lights all four green with a done icon. Rejected draws the
            // last step red with a close icon and shows the status as its label.
            if (itemObject.get("status").getAsString().equalsIgnoreCase(baseActivity.getString(R.string.unverified)) || itemObject.get("status").getAsString().equalsIgnoreCase(baseActivity.getString(R.string.price_lock))) {
                holder.placedImg.setBackgroundResource(R.drawable.green_circle);
                holder.placedLine.setBackgroundResource(R.color.colorPrimary);
            } else if (itemObject.get("status").getAsString().equalsIgnoreCase(baseActivity.getString(R.string.verified))) {
                holder.placedImg.setBackgroundResource(R.drawable.green_circle);
                holder.verifyImg.setBackgroundResource(R.drawable.green_circle);
                holder.placedLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine2.setBackgroundResource(R.color.colorPrimary);
                holder.verifyImg.setImageResource(R.drawable.icon_verify);
                // Context.getColor exists from API 23; older devices fall back to
                // Resources.getColor for the same colour resource.
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.verifyTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                } else {
                    holder.verifyTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                }
            } else if (itemObject.get("status").getAsString().equalsIgnoreCase(baseActivity.getString(R.string.rejected))) {
                holder.placedImg.setBackgroundResource(R.drawable.green_circle);
                holder.verifyImg.setBackgroundResource(R.drawable.green_circle);
                holder.pickupImg.setBackgroundResource(R.drawable.green_circle);
                holder.completeImg.setBackgroundResource(R.drawable.red_circle);
                holder.placedLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine2.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine2.setBackgroundResource(R.color.colorPrimary);
                holder.completeLine.setBackgroundResource(R.color.rejected);
                holder.completeImg.setImageResource(R.drawable.icon_close_white);
                holder.verifyImg.setImageResource(R.drawable.icon_verify);
                holder.pickupImg.setImageResource(R.drawable.icon_out_for_pickup);
                // Replaces the layout's last-step label with the raw status, which is why every
                // bind first restores completeLabel.
                holder.completeTxt.setText(itemObject.get("status").getAsString());
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.verifyTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.completeTxt.setTextColor(baseActivity.getColor(R.color.rejected));
                } else {
                    holder.verifyTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.completeTxt.setTextColor(baseActivity.getResources().getColor(R.color.rejected));
                }
            } else if (itemObject.get("status").getAsString().equalsIgnoreCase(baseActivity.getString(R.string.out_for_pickup))) {
                holder.placedImg.setBackgroundResource(R.drawable.green_circle);
                holder.verifyImg.setBackgroundResource(R.drawable.green_circle);
                holder.pickupImg.setBackgroundResource(R.drawable.green_circle);
                holder.placedLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine2.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine2.setBackgroundResource(R.color.colorPrimary);
                holder.verifyImg.setImageResource(R.drawable.icon_verify);
                holder.pickupImg.setImageResource(R.drawable.icon_out_for_pickup);
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.verifyTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                } else {
                    holder.verifyTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                }
            } else if (itemObject.get("status").getAsString().equalsIgnoreCase(baseActivity.getString(R.string.completed_))) {
                holder.placedImg.setBackgroundResource(R.drawable.green_circle);
                holder.verifyImg.setBackgroundResource(R.drawable.green_circle);
                holder.pickupImg.setBackgroundResource(R.drawable.green_circle);
                holder.completeImg.setBackgroundResource(R.drawable.green_circle);
                holder.placedLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine2.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine2.setBackgroundResource(R.color.colorPrimary);
                holder.completeLine.setBackgroundResource(R.color.colorPrimary);
                // Only completed lights the final line in colorPrimary; rejected and unknown
                // statuses colour it with the rejected colour instead.
                holder.completeImg.setImageResource(R.drawable.icon_done_white);
                holder.verifyImg.setImageResource(R.drawable.icon_verify);
                holder.pickupImg.setImageResource(R.drawable.icon_out_for_pickup);
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.verifyTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.completeTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                } else {
                    holder.verifyTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.completeTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                }
            } else {
                // Any status matching none of the strings above is drawn exactly like rejected:
                // placed, verify and pickup lit, with a red last step labelled with the raw status
                // text.
                holder.placedImg.setBackgroundResource(R.drawable.green_circle);
                holder.verifyImg.setBackgroundResource(R.drawable.green_circle);
                holder.pickupImg.setBackgroundResource(R.drawable.green_circle);
                holder.completeImg.setBackgroundResource(R.drawable.red_circle);
                holder.placedLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine.setBackgroundResource(R.color.colorPrimary);
                holder.verifyLine2.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine.setBackgroundResource(R.color.colorPrimary);
                holder.pickupLine2.setBackgroundResource(R.color.colorPrimary);
                holder.completeLine.setBackgroundResource(R.color.rejected);
                holder.completeImg.setImageResource(R.drawable.icon_close_white);
                holder.verifyImg.setImageResource(R.drawable.icon_verify);
                holder.pickupImg.setImageResource(R.drawable.icon_out_for_pickup);
                holder.completeTxt.setText(itemObject.get("status").getAsString());
                if (Build.VERSION.SDK_INT >= 23) {
                    holder.verifyTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getColor(R.color.colorAccent));
                    holder.completeTxt.setTextColor(baseActivity.getColor(R.color.rejected));
                } else {
                    holder.verifyTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.outForPickTxt.setTextColor(baseActivity.getResources().getColor(R.color.colorAccent));
                    holder.completeTxt.setTextColor(baseActivity.getResources().getColor(R.color.rejected));
                }
            }
            // All four step icons share this behaviour. In country "IN" each tap sets the order's
            // isDetailShow flag and toggles the detail panel, collapsing it when visible and
            // expanding it otherwise. Elsewhere the constructor has hidden the panel and the tap
            // does nothing; any exception, such as a captured position past the list's end, is
            // swallowed.
            holder.placedImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                            myOrderArrayList.get(position).isDetailShow = true;
                            if (holder.detailLyt.getVisibility() == View.VISIBLE) {
                                AppUtil.collapse(holder.detailLyt);
                            } else {
                                AppUtil.expand(holder.detailLyt);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same toggle as the placed icon.
            holder.verifyImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                            myOrderArrayList.get(position).isDetailShow = true;
                            if (holder.detailLyt.getVisibility() == View.VISIBLE) {
                                AppUtil.collapse(holder.detailLyt);
                            } else {
                                AppUtil.expand(holder.detailLyt);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same toggle as the placed icon.
            holder.pickupImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                            myOrderArrayList.get(position).isDetailShow = true;
                            if (holder.detailLyt.getVisibility() == View.VISIBLE) {
                                AppUtil.collapse(holder.detailLyt);
                            } else {
                                AppUtil.expand(holder.detailLyt);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // Same toggle as the placed icon.
            holder.completeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                            myOrderArrayList.get(position).isDetailShow = true;
                            if (holder.detailLyt.getVisibility() == View.VISIBLE) {
                                AppUtil.collapse(holder.detailLyt);
                            } else {
                                AppUtil.expand(holder.detailLyt);
                            }
                        }
                    } catch (Exception e) {

                    }
                }
            });
            // The tag carries the bind-time position, and the click reads it back to find the
            // order and its last item. It passes the reference number as "id" and the item's
            // summaryText to MyOrderDetailsActivity; if summaryText is missing, the exception is
            // printed and no activity starts.
            holder.detailBtn.setTag(position);
            holder.detailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JsonObject details = myOrderArrayList.get((int) v.getTag()).orderItem.get(myOrderArrayList.get((int) v.getTag()).orderItem.size() - 1).getAsJsonObject();
                        Intent intent = new Intent(baseActivity, MyOrderDetailsActivity.class);
                        intent.putExtra("id", myOrderArrayList.get((int) v.getTag()).referenceNumber);
                        intent.putExtra("summaryText", details.get("summaryText").getAsString());
                        baseActivity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            holder.mainLyt.setTag(position);

            baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN");
            // For example, an order with count 2 labels the button "Action Pending (2)". Outside
            // "IN" the constructor has hidden this button, so the label and click only matter
            // there. Its click opens the same details screen as detailBtn, but failures are
            // dropped without a trace.
            if (type.equalsIgnoreCase("1")) {
                holder.count = 0;
                holder.aPendingBtn.setText("Action Pending" + " " + "("+order.count+")");
                holder.aPendingBtn.setTag(position);
                holder.aPendingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            JsonObject details = myOrderArrayList.get((int) v.getTag()).orderItem.get(myOrderArrayList.get((int) v.getTag()).orderItem.size() - 1).getAsJsonObject();
                            Intent intent = new Intent(baseActivity, MyOrderDetailsActivity.class);
                            intent.putExtra("id", myOrderArrayList.get((int) v.getTag()).referenceNumber);
                            intent.putExtra("summaryText", details.get("summaryText").getAsString());
                            baseActivity.startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
            }
        }
    }

    private void openPopup() {
        OrderStatusDialog dialog = new OrderStatusDialog(baseActivity);
        dialog.showDialog();
        dialog.setData(baseActivity.getString(R.string.price_lock_alert_content), "");
    }

    /**
     * With type "1", three orders give four rows, the last being the footer, while one order gives
     * one row and no footer; an empty list gives zero rows in every case.
     */
    @Override
    public int getItemCount() {
        if(type.equalsIgnoreCase("1")) {
            if (myOrderArrayList.size() > 1) {
                return (myOrderArrayList.size() + 1);
            } else {
                return (myOrderArrayList.size());
            }
        }else {
            return (myOrderArrayList.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position. A refreshed list can still bind another order there, so the bind first resets
        // the steps.
        return position;
    }

   /**
    * An inner, non-static class, so each holder can reach the adapter's activity and shared
    * handler. Country-dependent visibility, sizing and the shake loop are set up once here and
    * never redone in onBindViewHolder.
    */
   public class ViewHolder extends RecyclerView.ViewHolder {

        private CardView mainLyt;
        private TextView orderId, deviceName, deviceNameTxt, orderIdTxt, verifyTxt, outForPickTxt, completeTxt, completeLine, infoTxt, verifyLine, verifyLine2, pickupLine, pickupLine2, placedLine, orderPriceTxt;
        private LinearLayout detailBtn;
        private ImageView placedImg, verifyImg, pickupImg, completeImg;
        private LinearLayout detailLyt, infoLyt, deviceInfoLyt;
        private ImageView orderImg;
        private Button aPendingBtn;
        private RelativeLayout viewAllBtn;
        private Animation animShake;
        /**
         * The step labels' colours and the last step's label as the layout gives them.
         */
        private ColorStateList stepTextColors;
        private CharSequence completeLabel;
        int count = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            deviceName = itemView.findViewById(R.id.deviceName);
            deviceNameTxt = itemView.findViewById(R.id.deviceNameTxt);
            orderIdTxt = itemView.findViewById(R.id.orderIdTxt);
            orderId = itemView.findViewById(R.id.orderId);
            detailBtn = itemView.findViewById(R.id.detailBtn);
            mainLyt = itemView.findViewById(R.id.mainLyt);
            placedImg = itemView.findViewById(R.id.placedImg);
            verifyImg = itemView.findViewById(R.id.verifyImg);
            pickupImg = itemView.findViewById(R.id.pickupImg);
            completeImg = itemView.findViewById(R.id.completeImg);
            placedLine = itemView.findViewById(R.id.placedLine);
            verifyLine = itemView.findViewById(R.id.verifyLine);
            verifyLine2 = itemView.findViewById(R.id.verifyLine2);
            pickupLine = itemView.findViewById(R.id.pickupLine);
            pickupLine2 = itemView.findViewById(R.id.pickupLine2);
            infoTxt = itemView.findViewById(R.id.infoTxt);
            completeLine = itemView.findViewById(R.id.completeLine);
            completeTxt = itemView.findViewById(R.id.completeTxt);
            verifyTxt = itemView.findViewById(R.id.verifyTxt);
            outForPickTxt = itemView.findViewById(R.id.outForPickTxt);
            orderPriceTxt = itemView.findViewById(R.id.orderPriceTxt);
            orderImg = itemView.findViewById(R.id.orderImg);
            detailLyt = itemView.findViewById(R.id.detailLyt);
            infoLyt = itemView.findViewById(R.id.infoLyt);
            deviceInfoLyt = itemView.findViewById(R.id.deviceInfoLyt);
            aPendingBtn = itemView.findViewById(R.id.aPendingBtn);
            viewAllBtn = itemView.findViewById(R.id.viewAllBtn);
            // Captured before any bind changes them, so onBindViewHolder can put the labels back
            // to these values when it binds the holder again.
            stepTextColors = verifyTxt.getTextColors();
            completeLabel = completeTxt.getText();
            // One animation instance per holder, restarted by the shake loop below.
            animShake = AnimationUtils.loadAnimation(baseActivity, R.anim.shake);

            // Outside "IN" the card drops the device info, detail panel and action button, and
            // shows the detail button, device name and order id instead. The card gets
            // wrap-content params with a 15 dp left margin, then a width from
            // AppUtil.getMyOrderRowWidth that replaces the wrap-content width set just before.
            if (!baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("IN")) {
                deviceInfoLyt.setVisibility(View.GONE);
                detailLyt.setVisibility(View.GONE);
                aPendingBtn.setVisibility(View.GONE);
                detailBtn.setVisibility(View.VISIBLE);
                deviceName.setVisibility(View.VISIBLE);
                orderId.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(AppUtil.dp2px(baseActivity.getResources(), 15), AppUtil.dp2px(baseActivity.getResources(), 0), AppUtil.dp2px(baseActivity.getResources(), 0), AppUtil.dp2px(baseActivity.getResources(), 0));
                mainLyt.setLayoutParams(params);
                mainLyt.getLayoutParams().width = (int) AppUtil.getMyOrderRowWidth(baseActivity);

                // Makes infoLyt fill the card's width.
                FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                infoLyt.setLayoutParams(infoParams);
            } else {
                // Shake the "Action Pending" button every 5 seconds after an initial 1 second delay
                handler.removeCallbacks(runnable);
                // The first shake runs 1000 ms after the row is attached. Each run posts itself
                // again, so the task repeats every 5000 ms until the row is detached. Every holder
                // created in "IN" has its own loop.
                final Runnable shake = new Runnable() {
                    @Override
                    public void run() {
                        // Clearing, cancelling and resetting before starting makes each run play
                        // the shake from its first frame, even if the previous shake is still
                        // going.
                        aPendingBtn.clearAnimation();
                        animShake.cancel();
                        animShake.reset();
                        aPendingBtn.startAnimation(animShake);
                        handler.postDelayed(this, 5000);
                    }
                };
                itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        // Removing first keeps a second attach from queuing a duplicate loop next
                        // to one already waiting.
                        handler.removeCallbacks(shake);
                        handler.postDelayed(shake, 1000);
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Removing the pending run ends the loop; the next attach starts it again
                        // after the 1000 ms delay.
                        handler.removeCallbacks(shake);
                    }
                });

            }

        }
    }
}
