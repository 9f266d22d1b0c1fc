package data;

/**
 * What an IndexedAction is applied to.
 */
public interface Entity {

}
