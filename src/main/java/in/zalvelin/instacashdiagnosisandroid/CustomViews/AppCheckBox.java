/*
 * CheckBox whose label goes through the same language conversion as the other custom views.
 */
package in.zalvelin.instacashdiagnosisandroid.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

public class AppCheckBox extends CheckBox {
    public AppCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    /**
     * Reached from the superclass constructor for XML text as well as from later calls. The
     * converted result is always stored as a spannable, whatever type the caller asked for.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(AppUtils.convertLangString(text.toString(), getContext()), BufferType.SPANNABLE);
    }
}
