/*
 * Shows language strings as checkboxes, with at most one checked: the one at selectedPosition.
 * When a box becomes checked, the adapter records that row, rebinds every row so the others clear,
 * and saves the raw string at that position through the application preferences. Unchecking a box
 * does nothing.
 */
package in.co.renrilix.instacash.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * Index of the checked row. -1 matches no position, so nothing is checked, but the constructor
     * always replaces it with the caller's value.
     */
    private int selectedPosition = -1;
    private ArrayList<String> languageArrayList;
    private BaseActivity baseActivity;

    public LanguageAdapter(BaseActivity baseActivity, ArrayList<String> languageArrayList, int selectedPosition) {
        this.baseActivity = baseActivity;
        this.languageArrayList = languageArrayList;
        this.selectedPosition = selectedPosition;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String language = languageArrayList.get(position);
        holder.langCb.setChecked((selectedPosition == position));
        // The label is the AppUtil.convertLangString form of the entry, while the untranslated
        // list entry is what gets saved.
        holder.langCb.setText(AppUtil.convertLangString(language, baseActivity));
        holder.langCb.setTag(position);

        holder.langCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectedPosition = holder.getAdapterPosition();
                    // notifyDataSetChanged reruns onBindViewHolder for every row, and the
                    // setChecked comparison there unchecks all rows except the new selection.
                    notifyDataSetChanged();
                    // The tag holds the position from bind time, and that position picks the
                    // string to save.
                    int indexPosition = (Integer) buttonView.getTag();
                    String selectedLang = languageArrayList.get(indexPosition);
                    baseActivity.getMainApplication().getAppPref().setLang(selectedLang);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return languageArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type keeps a holder from being shared between
        // positions.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox langCb;

        public ViewHolder(View itemView) {
            super(itemView);
            langCb=itemView.findViewById(R.id.langCb);
        }
    }
}
