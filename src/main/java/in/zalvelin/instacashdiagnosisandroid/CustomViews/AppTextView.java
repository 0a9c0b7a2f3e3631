/*
 * TextView that runs every displayed text through AppUtils.convertLangString.
 */
package in.zalvelin.instacashdiagnosisandroid.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

public class AppTextView extends TextView {
    public AppTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    /**
     * Covers text given in XML too, since the TextView constructor routes it through this
     * override. The caller's buffer type is replaced by SPANNABLE.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(AppUtils.convertLangString(text.toString(), getContext()), BufferType.SPANNABLE);
    }
}
