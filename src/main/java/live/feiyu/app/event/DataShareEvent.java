/*
 * Event carrying a plat string and an isError flag, both set by the constructor and changeable
 * afterwards through setters.
 */
package live.feiyu.app.event;

public class DataShareEvent {
    private String plat;
    private boolean isError;

    public DataShareEvent(String plat,boolean isError) {
        this.plat = plat;
        this.isError = isError;
    }

    public String getPlat() {
        return plat;
    }

    public void setPlat(String plat) {
        this.plat = plat;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
