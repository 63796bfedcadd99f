package app.main.core;

/**
 * What a Handle of app.holder holds. Written from its callers (BaseHandle, DetailHandle, EditHandle),
 * which use no member of it.
 */
public class Target {
}
