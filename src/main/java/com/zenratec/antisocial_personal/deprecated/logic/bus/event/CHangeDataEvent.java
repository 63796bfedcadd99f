/*
 * Event that carries a single disable-app flag, set through the one-argument constructor or the
 * setter; the no-argument constructor leaves it false.
 */
package com.zenratec.antisocial_personal.deprecated.logic.bus.event;

public class CHangeDataEvent extends Event {

    boolean isDisableApp;

    public CHangeDataEvent() {
    }

    public CHangeDataEvent(boolean isDisableApp) {
        this.isDisableApp = isDisableApp;
    }

    public CHangeDataEvent(int eventType, String subscriber) {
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
