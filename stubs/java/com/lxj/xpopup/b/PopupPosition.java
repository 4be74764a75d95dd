// Stand-in for XPopup's PopupPosition enum (enums package, obfuscated as com.lxj.xpopup.b): the side a
// drawer popup opens from.
package com.lxj.xpopup.b;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
