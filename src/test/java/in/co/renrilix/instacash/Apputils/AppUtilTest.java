package in.co.renrilix.instacash.Apputils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import in.co.renrilix.instacash.Activity.BaseActivity;
import in.co.renrilix.instacash.Constants.Constant;
import in.co.renrilix.instacash.CustomViews.AppTextView;
import in.co.renrilix.instacash.Dialogs.AppDialog;
import in.co.renrilix.instacash.Preferences.AppDataPreference;
import in.co.renrilix.instacash.Preferences.SessionManager;
import in.co.renrilix.instacash.SwipeStrack.SwipeStack;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textsGoThroughTheStoredLanguageTable() {
        AppTextView view = new AppTextView(context, null);
        view.setText("Login with Google");
        assertEquals("Login with Google", view.getText().toString());

        // Hindi chosen in SelectCountry stores Constant.hindi_strings as the table.
        new AppDataPreference(context).setLangString(Constant.hindi_strings);
        view.setText("Login with Google");
        assertEquals("Google से लॉगिन करें", view.getText().toString());
        assertEquals("not in the table", AppUtil.convertLangString("not in the table", context));
    }

    @Test
    public void amountsDatesAndEmails() {
        assertEquals("1,234,567", AppUtil.numberCommaSeparator("1234567"));
        assertEquals("12,500.75", AppUtil.numberCommaSeparator("12500.75"));
        assertEquals("950", AppUtil.numberCommaSeparator("950"));
        assertEquals("n/a", AppUtil.numberCommaSeparator("n/a"));

        assertEquals("05-04-2023", AppUtil.parseDateToddMMyyyy("2023-04-05 10:20:30"));
        assertEquals("05-04-2023", AppUtil.parseDateToddMMyyyy("2023-04-05"));
        assertEquals("yesterday", AppUtil.parseDateToddMMyyyy("yesterday"));

        assertTrue(AppUtil.isEmailValid("user.name@mail.example.com"));
        assertFalse(AppUtil.isEmailValid("user.name@"));
        assertFalse(AppUtil.isEmailValid(""));
    }

    @Test
    public void accessDeniedLogsOutToLogin() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SessionManager session = new SessionManager(activity);
        session.setUserID("42");
        new AppDataPreference(activity).setCountry("IN");

        AppUtil.logoutCall(activity, "Access Denied.");

        assertEquals("", session.getUserID());
        assertEquals("", new AppDataPreference(activity).getCountry());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("in.co.renrilix.instacash.Activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appDialogButtonsCallBack() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        List<String> clicks = new ArrayList<>();
        AppDialog dialog = new AppDialog(activity);
        dialog.showDialog();
        dialog.addTitle("Title");
        dialog.setMessage("Message");
        dialog.onPrimaryClick("Yes", objects -> clicks.add("yes"));

        Button yes = findButton(dialog.getWindow().getDecorView(), "Yes");
        assertEquals(View.VISIBLE, yes.getVisibility());
        assertEquals(null, findButton(dialog.getWindow().getDecorView(), "No"));
        dialog.onSecondaryClick("No", objects -> clicks.add("no"));
        yes.performClick();
        findButton(dialog.getWindow().getDecorView(), "No").performClick();
        assertEquals(List.of("yes", "no"), clicks);
        // The buttons leave dismissing to the caller.
        assertTrue(dialog.isShowing());
    }

    private static Button findButton(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label) && view.getVisibility() == View.VISIBLE) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void swipeStackReportsEachSwipeAndTheEmptyStack() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        SwipeStack stack = new SwipeStack(activity, null);
        activity.setContentView(stack, new ViewGroup.LayoutParams(600, 400));
        List<String> events = new ArrayList<>();
        stack.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 2;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                TextView card = new TextView(parent.getContext());
                card.setText("card " + position);
                card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                return card;
            }
        });
        stack.setListener(new SwipeStack.SwipeStackListener() {
            public void onViewSwipedToLeft(int position) {
                events.add("left " + position);
            }

            public void onViewSwipedToRight(int position) {
                events.add("right " + position);
            }

            public void onStackEmpty() {
                events.add("empty");
            }
        });
        shadowOf(getMainLooper()).idle();
        assertEquals(2, stack.getChildCount());

        stack.onViewSwipedToRight();
        assertEquals(List.of("right 0"), events);
        assertEquals("card 1", ((TextView) stack.getChildAt(stack.getChildCount() - 1)).getText().toString());

        // A short drag springs back; a drag past a third of the width swipes the card off.
        drag(stack, 300, 250);
        assertEquals(1, stack.getChildCount());
        drag(stack, 300, 50);
        assertEquals(List.of("right 0", "left 1", "empty"), events);
        assertEquals(0, stack.getChildCount());
    }

    private static void drag(View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
