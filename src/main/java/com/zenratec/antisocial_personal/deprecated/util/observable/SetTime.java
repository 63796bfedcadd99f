/*
 * Single-method callback that receives a time limit as a long, named timeMillis.
 */
package com.zenratec.antisocial_personal.deprecated.util.observable;

public interface SetTime {
    void setTimeLimit(long timeMillis);
}
