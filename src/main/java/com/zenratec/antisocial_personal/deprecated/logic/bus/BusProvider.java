package com.zenratec.antisocial_personal.deprecated.logic.bus;

import com.google.common.eventbus.EventBus;

/**
 * The one event bus that the deprecated screens register on. Written from its callers.
 */
public class BusProvider {

    private static final EventBus BUS = new EventBus();

    public static EventBus getInstance() {
        return BUS;
    }
}
