/*
 * EditText that converts only its hint, and only once at construction. Text typed or set later is
 * shown as it is.
 */
package in.zalvelin.instacashdiagnosisandroid.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

public class AppEditText extends EditText {
    public AppEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setHint(AppUtils.convertLangString(getHint().toString(), getContext()));
    }

}
