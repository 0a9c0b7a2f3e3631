/*
 * Backs an expandable list of payment options whose groups are the keys of an insertion-ordered
 * map and whose children are the lists stored under those keys. Group rows show a category icon,
 * title and amount. Child rows show one payment mode's image and amount, plus a gateway charge
 * line outside the TW country setting. At most one child is marked, chosen by the pair of selected
 * positions: binding that child copies its code, group and total into the public fields, and
 * tapping any child moves the selection and rebinds the list.
 */
package in.co.renrilix.instacash.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.PaymentMode;
import in.co.renrilix.instacash.Model.PaymentModeParent;
import in.co.renrilix.instacash.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaymentModeAdapter extends BaseExpandableListAdapter {

    private BaseActivity baseActivity;
    /**
     * Groups appear on screen in this map's insertion order, and every group lookup walks the map
     * through getHashMapKeyFromIndex.
     */
    private LinkedHashMap<PaymentModeParent, List<PaymentMode>> paymentListHashMap;
    private ExpandableListView paymentModeExpnLv;
    /**
     * Both start at 0, so the first child of the first group is marked until another row is
     * tapped.
     */
    public Integer child_selected_position = 0, group_selected_position = 0;
    /**
     * These are written only when the selected child is bound, so they follow the selection once
     * the list redraws that row; type holds "Bank" before any bind.
     */
    public String paymentCode = "", type = "Bank", totalAmount = "";

    public PaymentModeAdapter(BaseActivity baseActivity, LinkedHashMap<PaymentModeParent, List<PaymentMode>> topItemList,
                              ExpandableListView paymentModeExpnLv) {
        this.baseActivity = baseActivity;
        this.paymentListHashMap = topItemList;
        this.paymentModeExpnLv = paymentModeExpnLv;
    }

    @Override
    public int getGroupCount() {
        return paymentListHashMap.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A position past the last group gives a null key, the map returns null for it, and the
        // size call then throws.
        return paymentListHashMap.get(getHashMapKeyFromIndex(paymentListHashMap, groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getHashMapKeyFromIndex(paymentListHashMap, groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return paymentListHashMap.get(getHashMapKeyFromIndex(paymentListHashMap, groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        final PaymentModeParent listTitle = (PaymentModeParent) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_payment_mode_parent, null);
        }

        TextView titleTxt = view.findViewById(R.id.titleTxt);
        TextView gapTop = view.findViewById(R.id.gapTop);
        TextView priceTxt = view.findViewById(R.id.priceTxt);

        // The icon is chosen by the title, ignoring case; any title other than Bank or Wallet gets
        // the voucher icon.
        if (listTitle.title.equalsIgnoreCase("Bank")) {
            titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_bank_transfer, 0, 0, 0);
        } else if (listTitle.title.equalsIgnoreCase("Wallet")) {
            titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_wallete, 0, 0, 0);
        } else {
            titleTxt.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_voucher, 0, 0, 0);
        }
        titleTxt.setText(listTitle.title);
        // Under TW the amount text is still filled in but the view is hidden.
        if (baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
            priceTxt.setText(baseActivity.currency + AppUtil.numberCommaSeparator(listTitle.value));
            priceTxt.setVisibility(View.GONE);
        } else {
            priceTxt.setText(baseActivity.currency + AppUtil.numberCommaSeparator(listTitle.value));
        }

        // This is repeated on every group and child bind so that no dividers are drawn between
        // rows.
        paymentModeExpnLv.setDividerHeight(0);

        // A collapsed group shows the top gap plus 20 pixels of bottom padding; an expanded one
        // drops both so its children sit directly under it.
        if (isExpanded) {
            gapTop.setVisibility(View.GONE);
            view.setPadding(0, 0, 0, 0);
        } else {
            gapTop.setVisibility(View.VISIBLE);
            view.setPadding(0, 0, 0, 20);
        }
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        final PaymentMode expandedListData = (PaymentMode) getChild(groupPosition, childPosition);
        final PaymentModeParent paymentModeParent = (PaymentModeParent) getGroup(groupPosition);
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.row_payment_mode_child, null);
        }

        ImageView checkImg = view.findViewById(R.id.checkImg);
        ImageView modeImg = view.findViewById(R.id.modeImg);
        TextView modeTxt = view.findViewById(R.id.modeTxt);
        TextView gateChargesTxt = view.findViewById(R.id.gateChargesTxt);
        TextView amountTxt = view.findViewById(R.id.amountTxt);

        // The image loads asynchronously into the possibly recycled view.
        Picasso.get().load(expandedListData.image).into(modeImg);

        modeTxt.setText(expandedListData.paymentType);
        // Under TW the gateway line is hidden, the amount uses the mode's own currency instead of
        // the activity's, and the two UUPON types get localized labels.
        if (baseActivity.getMainApplication().getAppPref().getCountry().equalsIgnoreCase("TW")) {
            gateChargesTxt.setVisibility(View.GONE);
            if (expandedListData.paymentType.equalsIgnoreCase("UUPON (Points Only)")) {
                amountTxt.setText(expandedListData.currency + AppUtil.numberCommaSeparator(expandedListData.total));
                modeTxt.setText("UUPON (點數)");
            } else if (expandedListData.paymentType.equalsIgnoreCase(baseActivity.getString(R.string.pts))) {
                amountTxt.setText(expandedListData.currency + AppUtil.numberCommaSeparator(expandedListData.total));
            } else {
                amountTxt.setText(expandedListData.currency + AppUtil.numberCommaSeparator(expandedListData.total));
            }
            if (expandedListData.paymentType.equalsIgnoreCase("UUPON (Cash Only)")) {
                modeTxt.setText("UUPON (現金)");
            }
        } else {
            gateChargesTxt.setVisibility(View.VISIBLE);
            // A charge of "0" hides the line. A value containing "-" is shown as a deduction with
            // the minus removed, so "-15" reads as the gateway label, " - ", the currency and 15.
            // Anything else is shown as an addition with any "+" removed.
            if (expandedListData.gatewayCharge.equalsIgnoreCase("0")) {
                gateChargesTxt.setVisibility(View.GONE);
            } else if (expandedListData.gatewayCharge.indexOf("-") != -1) {
                gateChargesTxt.setText(AppUtil.convertLangString(baseActivity.getString(R.string.gateway_charges), baseActivity) + " - " + baseActivity.currency + expandedListData.gatewayCharge.replace("-", ""));
            } else {
                gateChargesTxt.setText(AppUtil.convertLangString(baseActivity.getString(R.string.additional_top_up), baseActivity) + " + " + baseActivity.currency + expandedListData.gatewayCharge.replace("+", ""));
            }
            amountTxt.setText(baseActivity.currency + AppUtil.numberCommaSeparator(expandedListData.total));
        }

        paymentModeExpnLv.setDividerHeight(0);

        // Both positions must match, because child positions restart at 0 in each group.
        if (childPosition == child_selected_position && groupPosition == group_selected_position) {
            expandedListData.isCheck = true;
            paymentCode = expandedListData.typeCode;
            type = expandedListData.paymentGroup;
            totalAmount = expandedListData.total;
        } else {
            expandedListData.isCheck = false;
        }

        if (expandedListData.isCheck) {
            checkImg.setVisibility(View.VISIBLE);
        } else {
            checkImg.setVisibility(View.INVISIBLE);
        }

        view.setTag(expandedListData);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positions change here; notifyDataSetChanged rebinds the rows, which
                // moves the check mark and lets the newly matched row update the public fields.
                child_selected_position = childPosition;
                group_selected_position = groupPosition;
                notifyDataSetChanged();
            }
        });
        return view;
    }

    // Returns the key at the given position in the map's insertion order, or null if out of range.
    public PaymentModeParent getHashMapKeyFromIndex(LinkedHashMap map, int index) {
        // The loop does not stop at a match, so each lookup is a full pass; with keys A, B, C and
        // index 1, group becomes B and the loop still visits C.
        PaymentModeParent group = null;
        int i = 0;
        for (Map.Entry<PaymentModeParent, List<PaymentMode>> entry : (Set<Map.Entry>) map.entrySet()) {
            if (index == i) {
                group = entry.getKey();
            }
            i++;
        }
        return group;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
