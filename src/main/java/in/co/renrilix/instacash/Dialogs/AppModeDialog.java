/*
 * Offers a full-width dialog where the user types a code into one of two fields or works with an
 * order list. The type string decides which field is shown and which one submit reads; it defaults
 * to "2", the plain code field. A non-empty list of MyOrder items appears in a RecyclerView whose
 * adapter receives this dialog and the type. setUserId forwards a value to the callback stored by
 * myOrderList. Views are bound in onCreate, so every setter must run after showDialog.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.renrilix.instacash.Adapter.MyDiagnosisAdapter;
import in.co.renrilix.instacash.Apputils.AppUtil;
import in.co.renrilix.instacash.Model.MyOrder;
import in.co.renrilix.instacash.R;

import java.util.ArrayList;

public class AppModeDialog extends Dialog {
    private EditText codeEdt;
    private Button cancelBtn;
    private Button submitBtn;
    private TextView errorMsg;
    private TextView titleTxt;
    private RecyclerView ordersRv;
    private EditText dCodeEdt;
    private LinearLayout edtLyt;
    public AppModeDialog(Context context) {
        super(context);
    }

    /**
     * Selects the input that submit reads: "2" (any case) makes it read codeEdt, and any other
     * value makes it read dCodeEdt.
     */
    private String type="2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_app_mode);
        initView();
        getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        Window window = this.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        codeEdt = findViewById(R.id.codeEdt);
        dCodeEdt = findViewById(R.id.dCodeEdt);
        cancelBtn = findViewById(R.id.cancelBtn);
        submitBtn = findViewById(R.id.submitBtn);
        errorMsg = findViewById(R.id.errorMsg);
        titleTxt = findViewById(R.id.titleTxt);
        ordersRv = findViewById(R.id.ordersRv);
        edtLyt = findViewById(R.id.edtLyt);



        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The order list starts hidden and becomes visible only when myOrderList receives a
        // non-empty list.
        ordersRv.setVisibility(View.GONE);

        AppUtil.recyclerDLinearLyt(ordersRv,getContext(),1);
    }

    /**
     * Stores type for the submit handler and toggles the fields. "1" shows dCodeEdt; any other
     * value hides the order list and dCodeEdt and shows codeEdt. For example, dEnter("1") followed
     * by a submit click sends the dCodeEdt text.
     */
    public void dEnter(String type)
    {
        this.type=type;
        if (type.equalsIgnoreCase("1"))
        {
            dCodeEdt.setVisibility(View.VISIBLE);
            codeEdt.setVisibility(View.GONE);
        }else {
            ordersRv.setVisibility(View.GONE);
            dCodeEdt.setVisibility(View.GONE);
            codeEdt.setVisibility(View.VISIBLE);
        }
    }
    private OnClickCallback callback;
    /**
     * Keeps the callback even when the list is empty, so setUserId still has a target. An empty
     * list leaves the RecyclerView hidden with no adapter set.
     */
    public void myOrderList(ArrayList<MyOrder> list,String type,OnClickCallback callback)
    {
        this.callback=callback;

        if (!list.isEmpty())
        {
            ordersRv.setVisibility(View.VISIBLE);

            MyDiagnosisAdapter adapter=new MyDiagnosisAdapter(getContext(),list,this,type);
            ordersRv.setAdapter(adapter);
        }
    }
    public void addTitle(String title)
    {
        titleTxt.setText(title);
    }

    public void isCancelable(boolean isCancel)
    {
        setCancelable(isCancel);
    }
    public void onSubmitClick(OnClickCallback callback)
    {
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type.equalsIgnoreCase("2"))
                    callback.clicked(codeEdt.getText().toString().trim());
                else
                    callback.clicked(dCodeEdt.getText().toString().trim());
            }
        });
    }
    public void showError(String msg)
    {
        errorMsg.setText(msg);
        errorMsg.setVisibility(View.VISIBLE);
    }

    public void showDialog()
    {
        show();
    }


    public interface OnClickCallback {
        void clicked(String value);
    }

    /**
     * Passes s straight to the callback saved by myOrderList. myOrderList must have been called
     * first, because until then callback is null.
     */
    public void setUserId(String s)
    {
        callback.clicked(s);
    }
}
