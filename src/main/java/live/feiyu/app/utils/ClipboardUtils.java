/*
 * Wraps the system clipboard. The two copy overloads store either an Intent or plain text as the
 * primary clip, and both paste methods read only the first item's text. doAddressPaste matches
 * that text against two fixed labelled layouts and builds a map with name, address and phone keys,
 * each passed through replaceBlank.
 */
package live.feiyu.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ClipboardUtils {
    /**
     * 复制
     */
    public static void doCopy(Context context, Intent str) {
        // 获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建Intent型ClipData
        ClipData mClipData = ClipData.newIntent("address", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }
    /**
     * 复制
     */
    public static void doCopy(Context context, String str) {
        // 获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", str);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * 粘贴
     */
    public static String doPaste(Context context) {
        // Returned when the clipboard is empty or its first item has no text form, so callers
        // never receive null.
        String str = "";
        // 获取剪贴板管理器
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        ClipData clipData = cm.getPrimaryClip();
        if (clipData != null && clipData.getItemCount() > 0) {
            // 从数据集中获取（粘贴）第一条文本数据
            CharSequence text = clipData.getItemAt(0).getText();
            if (text != null) {
                str = text.toString();
            }
        }
        return str;
    }
    /**
     * 粘贴收货地址
     */
    public static HashMap doAddressPaste(Context context) {
        // Stays null unless the text matches one of the two layouts, so null means no address was
        // recognised.
        HashMap<String, String> map = null;
        try {
            // 获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 获取剪贴板的剪贴数据集
            ClipData clipData = cm.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                // 从数据集中获取（粘贴）第一条文本数据
                ClipData.Item item = clipData.getItemAt(0);
                if (item != null && item.getText() != null) {
                    String str = item.getText().toString();
                    if (!TextUtils.isEmpty(str)) {
                        // Full-width colon layout, e.g. 姓名：AB地址：CD. Cutting past the first colon
                        // leaves AB地址：CD. The name ends two characters before the next colon,
                        // which drops the two-character label and gives AB. The address is CD.
                        if (str.contains("姓名：") && str.contains("地址：")) {
                            str = str.substring(str.indexOf("：") + 1,str.length());
                            String name = str.substring(0, str.indexOf("：") - 2);
                            String address = str.substring(str.indexOf("：") + 1,str.length());
                            map = new HashMap<>();
                            map.put("name", replaceBlank(TextUtils.isEmpty(name) ? "":name));
                            map.put("address", replaceBlank(TextUtils.isEmpty(address) ? "":address));
                            map.put("phone", "");
                        } else if(str.contains("收货人:") && str.contains("手机号码:") && str.contains("所在地区:") && str.contains("详细地址:")) {
                            // ASCII colon layout, where each later label is four characters long,
                            // hence the minus four. For 收货人:A手机号码:123所在地区:X详细地址:Y, each step cuts
                            // past one colon, giving name A, phone 123, region X and detail Y. The
                            // region and detail are stored together as address XY.
                            map = new HashMap<>();
                            str = str.substring(str.indexOf(":") + 1,str.length());
                            String name = str.substring(0, str.indexOf(":") - 4);

                            str = str.substring(str.indexOf(":") + 1,str.length());
                            String phone = str.substring(0, str.indexOf(":") - 4);

                            str = str.substring(str.indexOf(":") + 1,str.length());
                            String address = str.substring(0, str.indexOf(":") - 4);

                            str = str.substring(str.indexOf(":") + 1,str.length());
                            String detail_address = str.substring(0, str.length());
                            if (map == null) {
                                map = new HashMap<>();
                            }
                            map.put("name", replaceBlank(TextUtils.isEmpty(name) ? "":name));
                            map.put("address", replaceBlank(TextUtils.isEmpty(address) ? "":address) + replaceBlank(TextUtils.isEmpty(detail_address) ? "":detail_address));
                            map.put("phone", replaceBlank(TextUtils.isEmpty(phone) ? "":phone));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a substring index out of range when the labels appear in an
            // unexpected order, discards the partial map and returns null.
            map = null;
        }
        return map;
    }

    /**
     * Strips every whitespace character, not only leading and trailing ones, so "A B\n" becomes
     * "AB"; null gives an empty string.
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str!=null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
}
