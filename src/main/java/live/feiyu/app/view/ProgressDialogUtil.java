/*
 * Shows and hides a full-screen loading dialog with a frame animation, keeping one current dialog
 * per instance in a field. startLoad tears down any dialog this instance already holds, builds a
 * new one and starts the animation. stopLoad dismisses it and clears the references. The cancel
 * and touch-outside helpers act only while a dialog exists, so they take effect only when called
 * after startLoad.
 */
package live.feiyu.app.view;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import live.feiyu.app.R;
import live.feiyu.app.app.MyApplication;
import live.feiyu.app.utils.Tools;

public class ProgressDialogUtil {

	private ProgressDialog progressDialog = null;

	private ImageView progressImageView = null;

	private AnimationDrawable animationDrawable;

	/**
	 * 开启载入动画
	 * 
	 */
	public void startLoad(Context context, String dialogMsg) {

		// stopLoad sets progressDialog to null, so the check below always passes and a fresh
		// dialog is built.
		if (progressDialog != null) {
			stopLoad();
		}

		if (null == progressDialog) {

			progressDialog = new ProgressDialog(context, R.style.loading_dialog);

			// Inflated with the application context, while the dialog itself uses the caller's
			// context.
			View mview = Tools.LoadXmlView(MyApplication.getAppContext(), R.layout.loading);

			progressDialog.show();
			progressDialog.setContentView(mview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			progressImageView = (ImageView) mview.findViewById(R.id.loading_animato);
			progressImageView.setVisibility(View.VISIBLE);
			progressImageView.setImageResource(R.drawable.animation_loading_progress_dialog);
			// The cast requires the drawable resource to be an animation list; any other drawable
			// throws ClassCastException.
			animationDrawable = (AnimationDrawable) progressImageView.getDrawable();
			animationDrawable.start();
		}
		// Every startLoad ends with touch-outside dismissal enabled; call openLockScreen
		// afterwards to block it.
		closeLockScreen();
	}

	public void closeCancelable(){
		if(progressDialog!=null){
			progressDialog.setCancelable(false);
		}
	}

	public void openCancelable(){
		if(progressDialog!=null){
			progressDialog.setCancelable(true);
		}
	}

	public void openLockScreen() {
		if (progressDialog != null) {
			progressDialog.setCanceledOnTouchOutside(false);
		}
	}

	public void closeLockScreen() {
		if (progressDialog != null) {
			progressDialog.setCanceledOnTouchOutside(true);
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void stopLoad() {

		// The dialog is dismissed only when it is showing; the reference is always cleared.
		if (null != progressDialog) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			progressDialog = null;
		}
		if (null != progressImageView) {
			progressImageView.clearAnimation();
			progressImageView = null;
		}

	}

}
