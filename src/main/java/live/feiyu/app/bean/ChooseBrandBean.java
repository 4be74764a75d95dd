/*
 * Keeps brand entries as a list of inner lists, read and replaced as one reference.
 */
package live.feiyu.app.bean;

import java.util.List;

public class ChooseBrandBean {
    private List<List<Brand>> brand;

    public List<List<Brand>> getBrand() {
        return brand;
    }

    public void setBrand(List<List<Brand>> brand) {
        this.brand = brand;
    }
}
