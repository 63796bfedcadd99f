/*
 * Handle implementation storing its constructor's Target in a public, reassignable field.
 */
package app.holder;

import app.main.core.Target;

public class DetailHandle implements Handle {

    public Target target;

    public DetailHandle(Target target) {
        this.target = target;
    }

}
