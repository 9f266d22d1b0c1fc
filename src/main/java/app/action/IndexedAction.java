/*
 * Abstract action carrying two fixed integers, major and minor, that subclasses apply to an
 * Entity.
 */
package app.action;

import data.Entity;

public abstract class IndexedAction {
    public IndexedAction(int major, int minor) {
        this.minor  = minor;
        this.major  = major;
    }

    public final int minor;
    public final int major;

    public abstract void apply(Entity e);
}
