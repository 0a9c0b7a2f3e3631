/*
 * Edit text whose layout hint is converted through AppUtil.convertLangString when it is built.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import in.co.renrilix.instacash.Apputils.AppUtil;

public class AppEditText extends EditText {

    public AppEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Any exception, for example from a missing hint, is printed and the hint is left as it
        // was.
        try {
            setHint(AppUtil.convertLangString(getHint().toString(), getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
