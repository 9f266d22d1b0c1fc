/*
 * Empty Base subclass, passed as spanClass for the granularity movement actions.
 */
package app.accessibility;

import common.Base;

public abstract class MovementGranularitySpan extends Base {

}
