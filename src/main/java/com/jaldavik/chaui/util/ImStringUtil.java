/*
 * Two static helpers, one copying text to the clipboard with a short toast and one turning a
 * seconds string into a formatted time.
 */
package com.jaldavik.chaui.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天里的文字小工具：复制编号、显示消息时间
 */
public class ImStringUtil {

    /** 复制到剪贴板并提示 */
    public static void copyThis(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The "text" label is the clip's description; what is pasted is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /** 秒数（如 "1700000000"）转成 "yyyy-MM-dd HH:mm" */
    public static String getStrTime(String seconds) {
        // A new formatter is created per call, and it formats in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // Long.parseLong throws NumberFormatException for null or non-numeric input. "1700000000"
        // is multiplied by 1000 because Date takes milliseconds.
        return format.format(new Date(Long.parseLong(seconds) * 1000L));
    }
}
