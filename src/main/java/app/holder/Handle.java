/*
 * Interface declaring no methods, giving all the handle classes one shared type.
 */
package app.holder;

public interface Handle {
}
