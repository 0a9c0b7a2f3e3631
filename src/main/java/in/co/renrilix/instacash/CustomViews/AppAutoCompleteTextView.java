/*
 * Auto-complete field whose layout hint is run once through AppUtil.convertLangString in the
 * constructor and replaced with the result.
 */
package in.co.renrilix.instacash.CustomViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import in.co.renrilix.instacash.Apputils.AppUtil;

public class AppAutoCompleteTextView extends AutoCompleteTextView {

    public AppAutoCompleteTextView(Context context, AttributeSet set) {
        super(context, set);
        // The layout must supply a hint; without one getHint() returns null and this line throws.
        setHint(AppUtil.convertLangString(getHint().toString(), getContext()));
    }

}
