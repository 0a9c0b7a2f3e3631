/*
 * Button that converts every text it shows through AppUtils.convertLangString.
 */
package in.zalvelin.instacashdiagnosisandroid.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import in.zalvelin.instacashdiagnosisandroid.utility.AppUtils;

public class AppButton extends Button {
    public AppButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    /**
     * Also runs for text set in XML layouts, because TextView's constructor calls setText. The
     * requested buffer type is always replaced by SPANNABLE.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(AppUtils.convertLangString(text.toString(), getContext()), BufferType.SPANNABLE);
    }
}
