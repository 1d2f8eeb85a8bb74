package com.privaren.mconnect.ui;

import java.awt.Component;

/**
 * Tags components with an id, kept as the component's name.
 */
public class ComponentIds {

    public static void setComponentId(Component component, String id) {
        component.setName(id);
    }
}
