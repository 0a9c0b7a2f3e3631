/*
 * Shows a title-less loading dialog with a transparent background that back presses and outside
 * touches cannot close, and spins its logo each time the dialog starts. onCreate runs before
 * onStart, so logoImg is already found when the animation begins.
 */
package in.co.renrilix.instacash.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import in.co.renrilix.instacash.R;

public class ProgressBarCustom extends Dialog {
    private ImageView logoImg;

    public ProgressBarCustom(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progressbar_view);
        closeOptionsMenu();
        setCancelable(false);

        logoImg=findViewById(R.id.logoImg);

        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so each show starts the rotation afresh.
        logoImg.startAnimation(AnimationUtils.loadAnimation(getContext(),R.anim.rotate_indefinitely));
    }

}
