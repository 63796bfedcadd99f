/*
 * Declares screen and network checks plus hooks to schedule background work and report it
 * finished.
 */
package com.zenratec.antisocial_personal.deprecated.logic.detect_app;

public interface IDetectAppService {
    boolean isScreenOn();

    boolean isNetworkConnected();

    void scheduleWork();

    void notifyFinishWork();
}
