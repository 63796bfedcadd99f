/*
 * Empty interface with no methods, so implementing it only adds the type.
 */
package com.zenratec.antisocial_personal.deprecated.util.observable;

public interface PinInterface {
}
