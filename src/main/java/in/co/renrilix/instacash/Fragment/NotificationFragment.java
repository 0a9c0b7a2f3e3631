/*
 * Inflates the notification list layout and passes the view to initView, which performs no work,
 * so the screen shows only the inflated layout.
 */
package in.co.renrilix.instacash.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import in.co.renrilix.instacash.R;

public class NotificationFragment extends BaseFragment {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_notification_list, container, false);
        initView(view);
        return view;

    }

    private void initView(View view) {
    }
}
