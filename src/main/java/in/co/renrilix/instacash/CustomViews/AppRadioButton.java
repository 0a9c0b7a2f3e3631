/*
 * Radio button that runs every text it is given through AppUtil.convertLangString and logs the
 * result.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.TextView;

import in.co.renrilix.instacash.Apputils.AppUtil;

public class AppRadioButton extends RadioButton {

    public AppRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Each call, including the one from the superclass constructor, logs the converted text
        // under the tag radio before applying it as SPANNABLE.
        String convertedText = AppUtil.convertLangString(text.toString(), getContext());
        Log.d("radio", "==>" + convertedText);
        super.setText(convertedText, TextView.BufferType.SPANNABLE);
    }
}
