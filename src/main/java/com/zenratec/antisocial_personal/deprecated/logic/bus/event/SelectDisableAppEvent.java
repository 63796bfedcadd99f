/*
 * Event that carries a disable-app flag, with the same field, constructors and accessors as
 * CHangeDataEvent. Its fully qualified superclass is the Event in this same package, and the flag
 * defaults to false with the no-argument constructor.
 */
package com.zenratec.antisocial_personal.deprecated.logic.bus.event;

public class SelectDisableAppEvent extends com.zenratec.antisocial_personal.deprecated.logic.bus.event.Event {

    boolean isDisableApp;

    public SelectDisableAppEvent() {
    }

    public SelectDisableAppEvent(boolean isDisableApp) {
        this.isDisableApp = isDisableApp;
    }

    public SelectDisableAppEvent(int eventType, String subscriber) {
        this.isDisableApp = isDisableApp;
        setSubscriber(subscriber);
    }

    public boolean isDisableApp() {
        return isDisableApp;
    }

    public void setDisableApp(boolean disableApp) {
        isDisableApp = disableApp;
    }
}
