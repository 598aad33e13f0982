// Stand-in for com.rae.widget.dialog.model.LocationProvinceInfoBean of the "rae" widget library
// (not served by any registry), written from the app's callers.
package com.rae.widget.dialog.model;

import java.util.List;

/**
 * One node of the region tree read by Gson from the asset sph_district.json: a province, city,
 * district or street, each with its code, name and the nodes below it. The file is a top-level
 * JSON array of provinces, e.g.
 * [{"code":"110000","name":"北京市","children":[{"code":"110100","name":"北京市","children":[...]}]}]
 */
public class LocationProvinceInfoBean {

    private String code;
    private String name;
    private List<LocationProvinceInfoBean> children;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * The nodes one level down; null or empty for the last level.
     */
    public List<LocationProvinceInfoBean> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        return name;
    }
}
