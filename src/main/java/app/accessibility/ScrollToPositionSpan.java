/*
 * Empty Base subclass, passed as spanClass for the scroll-to-position action.
 */
package app.accessibility;

import common.Base;

public abstract class ScrollToPositionSpan extends Base {

}
