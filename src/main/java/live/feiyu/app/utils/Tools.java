package live.feiyu.app.utils;

public class Tools {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
