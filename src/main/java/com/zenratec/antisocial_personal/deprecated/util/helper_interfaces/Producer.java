package com.zenratec.antisocial_personal.deprecated.util.helper_interfaces;

/**
 * @param <T> the type of object that can be produced.
 */
public interface Producer<T> {
    /**
     * Takes no arguments, so any state needed to build a T lives in the implementation.
     */
    T produce();
}
