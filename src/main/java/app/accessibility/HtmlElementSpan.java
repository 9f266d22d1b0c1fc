/*
 * Empty Base subclass, passed as spanClass for the HTML element actions.
 */
package app.accessibility;

import common.Base;

public abstract class HtmlElementSpan extends Base {

}
