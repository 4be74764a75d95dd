package app.chat;

import android.text.TextUtils;

import java.util.Comparator;

class StringComparator implements Comparator {
  final ChatApi api;
  StringComparator(ChatApi api) {
    this.api = api;
  }
  /**
   * An empty or null first string compares equal to anything. Otherwise, a null second throws
   * NullPointerException.
   */
  public int compareStrings(String first, String second) {
    if (TextUtils.isEmpty(first)) {
      return 0;
    }
    return first.compareTo(second);
  }

  @Override public int compare(Object o1, Object o2) {
    return compareStrings((String) o1, (String) o2);
  }
}
