/*
 * Shows a titleless dialog whose only content is one centred image. The image's drawable animation
 * is started in onStart and stopped in onStop, so it runs only while the dialog is showing.
 */
package live.feiyu.app.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import live.feiyu.app.R;

/**
 * The loading circle shown while a request runs: the same animation as ProgressDialogUtil, on a
 * transparent window without a title. A touch outside closes it, as in ProgressDialogUtil.
 */
public class LoadingDialog extends Dialog {
    private final ImageView loadingImage;

    public LoadingDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background removes the dialog frame, leaving just the image.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        FrameLayout root = new FrameLayout(context);
        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.drawable.animation_loading_progress_dialog);
        root.addView(loadingImage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Drawable drawable = loadingImage.getDrawable();
        // Only a drawable that is Animatable, such as a frame animation, is started; a static
        // drawable is simply shown.
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected void onStop() {
        // The animation is stopped before the dialog's own stop handling.
        Drawable drawable = loadingImage.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.onStop();
    }
}
