/*
 * Empty Base subclass, passed as spanClass for the set-progress action.
 */
package app.accessibility;

import common.Base;

public abstract class SetProgressSpan extends Base {

}
