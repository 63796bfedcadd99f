/*
 * Handle implementation keeping the supplied Target in a public field callers may overwrite.
 */
package app.holder;

import app.main.core.Target;

public class EditHandle implements Handle {

    public Target target;

    public EditHandle(Target target) {
        this.target = target;
    }

}
