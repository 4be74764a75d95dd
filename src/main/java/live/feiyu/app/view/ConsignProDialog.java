/*
 * Builds a dialog that shows an image with a close button, using a fixed layout and theme.
 * create() inflates the layout, looks up both image views and makes the close button dismiss the
 * dialog. loadImg, loadImgRescource and isShowClose then act on those views, so they do nothing if
 * called before create(). The dialog from create() can be cancelled with back and by touching
 * outside it.
 */
package live.feiyu.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import live.feiyu.app.R;
import live.feiyu.app.utils.GlideLoader;

public class ConsignProDialog extends Dialog {


    public ConsignProDialog(Context context) {
        super(context);
    }

    public ConsignProDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {

        private Context context;
        /**
         * Both flags stay true because no builder method changes them; create() applies them to
         * the dialog.
         */
        private boolean isCancelable = true;
        private boolean isCancelOutside = true;
        ImageView img ,close;

        public Builder(Context context) {
            this.context = context;
        }



        public ConsignProDialog create() {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_consginpro, null);
            // Declared final so the close listener below can dismiss this same instance.
            final ConsignProDialog dialog = new ConsignProDialog(context, R.style.MyDialogStyle);
            img = (ImageView) layout.findViewById(R.id.img);
            close = (ImageView) layout.findViewById(R.id.close);

            dialog.setContentView(layout);
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;

        }


        /**
         * Hands the URL and img to GlideLoader and returns the builder so calls can be chained.
         */
        public Builder loadImg(String url) {
            if (img != null) {
                GlideLoader.GlideOptions(context,url,img);
            }
            return this;
        }

        public Builder loadImgRescource(int rescource) {
            if (img != null) {
                img.setImageResource(rescource);
            }
            return this;
        }

        public Builder isShowClose(Boolean isShow) {
            if (close != null) {
                close.setVisibility(isShow ? View.VISIBLE: View.GONE);
            }
            return this;
        }

    }

}
