/*
 * Event that carries two AppItem lists, one of apps to block and one to unblock. Each starts as an
 * empty ArrayList, so its getter returns a non-null list until a setter replaces it. The setters
 * keep the caller's list itself, so later changes by either holder are shared.
 */
package com.zenratec.antisocial_personal.deprecated.logic.bus.event;

import com.zenratec.antisocial_personal.deprecated.logic.model.AppItem;

import java.util.ArrayList;
import java.util.List;

public class UpdatedIgnoreAppsevent extends Event {

    List<AppItem> listBlockApp = new ArrayList<>();

    public List<AppItem> getListBlockApp() {
        return listBlockApp;
    }

    public void setListBlockApp(List<AppItem> listBlockApp) {
        this.listBlockApp = listBlockApp;
    }

    public List<AppItem> getListUnblockApp() {
        return listUnblockApp;
    }

    public void setListUnblockApp(List<AppItem> listUnblockApp) {
        this.listUnblockApp = listUnblockApp;
    }

    /**
     * Declared after its accessors, but field initializers run during construction, so the getter
     * never sees this list unset.
     */
    List<AppItem> listUnblockApp = new ArrayList<>();
}
