/*
 * Abstract fragment base: subclasses supply their view by calling setContentView from injectView,
 * and the class owns a loading dialog that is created lazily.
 */
package live.feiyu.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import live.feiyu.app.view.LoadingDialog;

/**
 * 网页 fragment 的基类：子类在 injectView 里 setContentView，加载中显示一个进度框
 */
public abstract class BaseLazyFragment extends Fragment {
    private View contentView;
    private LoadingDialog progressDialog;

    protected abstract void injectView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        injectView(inflater);
        // Null if injectView never called setContentView, and the fragment then has no view.
        return contentView;
    }

    public void setContentView(View view) {
        contentView = view;
    }

    /**
     * The message is not passed to the dialog. The dialog is built on first use with the current
     * activity and reused after that.
     */
    public void startProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(getActivity());
        }
        progressDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
