/*
 * Declares one callback, changeBlockingMode, which takes no arguments and returns nothing.
 */
package com.zenratec.antisocial_personal.deprecated.util.observable;

public interface ChangeBlockingMode {
    void changeBlockingMode();

}
