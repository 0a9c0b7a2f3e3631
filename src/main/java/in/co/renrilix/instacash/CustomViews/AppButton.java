/*
 * Button that runs every text it is given through AppUtil.convertLangString before display.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import in.co.renrilix.instacash.Apputils.AppUtil;

public class AppButton extends Button {

    public AppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Text set in XML also arrives here while the superclass constructor runs, so layout text is
     * converted as well; the caller's buffer type is replaced by SPANNABLE.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        String convertedText = AppUtil.convertLangString(text.toString(), getContext());
        super.setText(convertedText, TextView.BufferType.SPANNABLE);
    }
}
