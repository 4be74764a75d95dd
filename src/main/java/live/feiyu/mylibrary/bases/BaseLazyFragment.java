package live.feiyu.mylibrary.bases;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments. The view comes from setLayoutId() with its ButterKnife bindings;
 * initData() and then initView(view) run once, the first time the fragment is resumed, shown and
 * visible to the user, so a tab that is never opened loads nothing. A new view (after
 * onDestroyView) loads again the first time it is visible.
 */
public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    protected Activity mActivity;
    private View rootView;
    private Unbinder unbinder;
    private boolean loaded;

    protected abstract int setLayoutId();

    protected void initView(View view) {
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        loaded = false;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        if (loaded || rootView == null || !isResumed() || isHidden() || !getUserVisibleHint()) {
            return;
        }
        loaded = true;
        initData();
        initView(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        rootView = null;
    }
}
