/*
 * Check box that runs every text it is given, including layout text, through
 * AppUtil.convertLangString before display.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.TextView;

import in.co.renrilix.instacash.Apputils.AppUtil;

public class AppCheckBox extends CheckBox {

    public AppCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        String convertedText = AppUtil.convertLangString(text.toString(), getContext());
        super.setText(convertedText, TextView.BufferType.SPANNABLE);
    }
}
