/*
 * Event subclass with no fields of its own; it adds nothing beyond the inherited subscriber.
 */
package com.zenratec.antisocial_personal.deprecated.logic.bus.event;

public class TipsEvent extends Event {
}
