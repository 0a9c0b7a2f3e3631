/*
 * Text view that runs every text it is given through AppUtil.convertLangString before display.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import in.co.renrilix.instacash.Apputils.AppUtil;

public class AppTextView extends TextView {

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        String convertedText = AppUtil.convertLangString(text.toString(), getContext());
        super.setText(convertedText, TextView.BufferType.SPANNABLE);
    }
}
