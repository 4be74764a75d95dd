package app.chat;

import android.text.TextUtils;

import java.util.Comparator;

class StringComparator implements Comparator {
  final ChatApi api;
  StringComparator(ChatApi api) {
    this.api = api;
  }
  /**
   * Empty or null strings compare equal to each other and sort before any non-empty string.
   */
  public int compareStrings(String first, String second) {
    boolean firstEmpty = TextUtils.isEmpty(first);
    boolean secondEmpty = TextUtils.isEmpty(second);
    if (firstEmpty || secondEmpty) {
      return firstEmpty == secondEmpty ? 0 : (firstEmpty ? -1 : 1);
    }
    return first.compareTo(second);
  }

  @Override public int compare(Object o1, Object o2) {
    return compareStrings((String) o1, (String) o2);
  }
}
