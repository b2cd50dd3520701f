/*
 * Read-only area tree node: an id, a name and a list of child AreaInfo nodes one level down.
 */
package com.belreria.library.model.usercenter;

import java.util.List;

public class AreaInfo {

    private String id;
    private String name;
    private List<AreaInfo> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<AreaInfo> getChildren() {
        return children;
    }
}
