/*
 * Empty Base subclass, passed as spanClass for the move-window action.
 */
package app.accessibility;

import common.Base;

public abstract class MoveWindowSpan extends Base {

}
