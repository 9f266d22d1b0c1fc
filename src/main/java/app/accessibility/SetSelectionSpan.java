/*
 * Empty Base subclass, passed as spanClass for the set-selection action.
 */
package app.accessibility;

import common.Base;

public abstract class SetSelectionSpan extends Base {

}
