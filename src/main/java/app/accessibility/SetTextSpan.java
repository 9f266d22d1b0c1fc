package app.accessibility;

import common.Base;

/**
 * Empty Base subclass, passed as spanClass for the set-text action.
 */
public abstract class SetTextSpan extends Base {

}
