/*
 * Shows a list of choices in a dialog pinned to the bottom of the screen, with a fixed cancel row
 * beneath them. builder() creates the views and the Dialog. addSheetItem queues choices. show()
 * turns the queue into rows and opens the dialog. builder() must run before setCancelable,
 * setCanceledOnTouchOutside and show, because dialog and itemList stay null until it does.
 * addSheetItem only touches the list, so it works before or after builder().
 */
package live.feiyu.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import live.feiyu.app.view.MiscUtil;

/**
 * A sheet of choices rising from the bottom of the screen, with "取消" below them:
 * <pre>
 * new ActionSheetDialog(context).builder().setCancelable(true)
 *         .addSheetItem("男", SheetItemColor.Blue, listener).show();
 * </pre>
 * A tap on a choice closes the sheet and tells its listener the choice's number, counted from 1
 * in the order added.
 */
public class ActionSheetDialog {
    /**
     * Used for every view this class creates and for each dp-to-pixel conversion.
     */
    private final Context context;
    private Dialog dialog;
    private LinearLayout itemList;
    /**
     * The list order sets each choice's number. Nothing removes entries, so a second show()
     * displays the same choices plus any added since.
     */
    private final List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // The 10 dp value is used both as the outer padding and as the gap above the cancel row.
        int pad = MiscUtil.dipToPx(context, 10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        itemList = new LinearLayout(context);
        itemList.setOrientation(LinearLayout.VERTICAL);
        // rounded() returns a new drawable on each call, so the list and the cancel row each get
        // their own background.
        itemList.setBackground(rounded());
        root.addView(itemList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Cancel is added to root, not to itemList, so the removeAllViews in show() leaves it in
        // place.
        TextView cancel = itemView("取消", Color.parseColor("#333333"));
        cancel.setBackground(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; no choice listener is told.
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MiscUtil.dipToPx(context, 48));
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);

        // The Dialog is created after the view tree so setContentView receives the finished root.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // If there is no window, the dialog keeps its default background, position and size.
        if (window != null) {
            // A transparent window lets only the white rounded panels show, with the padding
            // appearing as gaps around them.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    private GradientDrawable rounded() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(MiscUtil.dipToPx(context, 8));
        return background;
    }

    private TextView itemView(String text, int color) {
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(17);
        item.setTextColor(color);
        item.setGravity(Gravity.CENTER);
        return item;
    }

    /**
     * dialog is only set by builder(), so builder() must be called first.
     */
    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(name, color, listener));
        return this;
    }

    public void show() {
        // Clearing the rows first stops a repeated show() from doubling them.
        itemList.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // The number is counted from 1, so the second item added (i = 1) reports 2.
            final int which = i + 1;
            final SheetItem sheetItem = sheetItems.get(i);
            // A 1 px divider goes before every row except the first, so three choices get two
            // dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#EEEEEE"));
                itemList.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView item = itemView(sheetItem.name,
                    Color.parseColor(sheetItem.color == null ? SheetItemColor.Blue.color : sheetItem.color.color));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs. A choice with a null
                    // listener just closes the sheet.
                    dialog.dismiss();
                    if (sheetItem.listener != null) {
                        sheetItem.listener.onClick(which);
                    }
                }
            });
            itemList.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MiscUtil.dipToPx(context, 48)));
        }
        dialog.show();
    }

    /**
     * Holds one queued choice until show() builds its row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener listener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Blue is the only color, and addSheetItem also falls back to it when the color is null.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }
}
