// Stand-in for Cling (org.fourthline.cling, not served): an action a service offers.
package org.fourthline.cling.model.meta;

public class Action<S extends Service> {
    private final String name;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
