/*
 * Lists countries in a RecyclerView inside a full-width dialog built from a BaseActivity. setData
 * builds a CountryAdapter over the list, passing it the preselected index and this dialog. The
 * callback given to onDoneClick is only stored; changeCountryOption later fires it with
 * "Cancelled". The cancel button fires its own callback with "Not Cancelled".
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Adapter.CountryAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.CustomViews.AppButton;
import in.co.renrilix.instacash.Model.CountryData;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class CountryDialog extends Dialog {
    private RecyclerView countryRv;
    private CountryAdapter countryAdapter;
    /**
     * Starts at -1 and is replaced by the index passed to setData.
     */
    private int selectedPosition=-1;
    private AppButton cancelBtn;
    private AppButton doneBtn;
    private OnClickCallback callback=null;
    private BaseActivity baseActivity;
    public CountryDialog(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_country);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView()
    {
        countryRv = findViewById(R.id.countryRv);
        cancelBtn = findViewById(R.id.cancelBtn);
        doneBtn = findViewById(R.id.doneBtn);

        AppUtil.recyclerViewGridLyt(countryRv, baseActivity,2,1);
    }
    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }

    /**
     * Must follow showDialog, since countryRv is bound in onCreate. Each call swaps in a new
     * adapter rather than updating the old one.
     */
    public void setData(ArrayList<CountryData> countryData, int selectedPosition)
    {
        this.selectedPosition=selectedPosition;
        countryAdapter = new CountryAdapter(baseActivity,countryData,selectedPosition,CountryDialog.this);
        countryRv.setAdapter(countryAdapter);
    }

    public void showDialog()
    {
        show();
    }



    /**
     * Stores the callback without touching doneBtn; only changeCountryOption uses it.
     */
    public void onDoneClick(OnClickCallback callback)
    {
        this.callback=callback;
    }

    public void cancelHide()
    {
        cancelBtn.setVisibility(View.GONE);
    }

    public void onCancelClick(OnClickCallback callback)
    {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.clicked("Not Cancelled");
            }
        });
    }

    /**
     * Needs onDoneClick to have run first, because callback starts as null. It always reports
     * "Cancelled".
     */
    public void changeCountryOption()
    {
        callback.clicked("Cancelled");
    }
    /**
     * A varargs Object parameter lets one interface carry the status strings used here, so
     * receivers must cast what they get.
     */
    public interface OnClickCallback {
        void clicked(Object... objects);
    }
}
