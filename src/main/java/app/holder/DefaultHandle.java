/*
 * Handle implementation with no state or behaviour beyond the Handle type.
 */
package app.holder;

public class DefaultHandle implements Handle {
}
