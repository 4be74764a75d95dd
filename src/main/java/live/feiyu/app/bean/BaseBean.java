package live.feiyu.app.bean;

/**
 * Response wrapper with the payload under data; returnCode and message come from BaseCallBackBean.
 */
public class BaseBean<T> extends BaseCallBackBean {
    private String code;
    private T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
