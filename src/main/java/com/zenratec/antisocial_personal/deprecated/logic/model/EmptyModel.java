/*
 * A class with no fields or methods, so its instances carry no data.
 */
package com.zenratec.antisocial_personal.deprecated.logic.model;

public class EmptyModel {
}
