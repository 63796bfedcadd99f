/*
 * Handle implementation holding the Target given at construction in a public, reassignable field.
 */
package app.holder;

import app.main.core.Target;

public class BaseHandle implements Handle {

    public Target target;

    public BaseHandle(Target target) {
        this.target = target;
    }

}
