/*
 * Connects the activity's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up the title text, the title image and the photo grid by
 * id. It routes clicks on the back button and the commit view to the activity's onClick through
 * debouncing listeners. Unbind must come after construction and only once.
 */
package live.feiyu.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import live.feiyu.app.R;

public class PictureSupplementActivity_ViewBinding implements Unbinder {
    private PictureSupplementActivity target;

    private View titleBackButtonView;
    private View commitView;

    @UiThread
    public PictureSupplementActivity_ViewBinding(PictureSupplementActivity target) {
        // Without an explicit source view, lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PictureSupplementActivity_ViewBinding(final PictureSupplementActivity target, View source) {
        this.target = target;

        View view;
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.title_back = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'title_back'", ImageView.class);
        target.photosSnplpz = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos_pz, "field 'photosSnplpz'", BGASortableNinePhotoLayout.class);
        // The view references are kept so unbind can detach their listeners.
        view = Utils.findRequiredView(source, R.id.title_back_button, "method 'onClick'");
        titleBackButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PictureSupplementActivity target = this.target;
        // Target is set to null right after this check, so a second unbind throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.title_back = null;
        target.photosSnplpz = null;

        // Listeners are removed so the views no longer call into the released activity.
        titleBackButtonView.setOnClickListener(null);
        titleBackButtonView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
