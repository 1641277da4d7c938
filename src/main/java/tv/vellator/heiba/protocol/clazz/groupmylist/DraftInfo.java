/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package tv.vellator.heiba.protocol.clazz.groupmylist;

public class DraftInfo {
}
