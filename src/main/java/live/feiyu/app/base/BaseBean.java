package live.feiyu.app.base;

/**
 * Response wrapper whose callers compare returnCode as a number (== 0); bean.BaseBean keeps it as
 * text.
 */
public class BaseBean<T> {
    private int returnCode;
    private String message;
    private T data;

    public int getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
