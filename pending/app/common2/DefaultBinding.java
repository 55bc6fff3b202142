/*
 * Holds one shared ClassroomClassListItem instance in INSTANCE; the class is final.
 */
package app.common2;

public final class DefaultBinding implements ClassroomClassListItem {
    public static final DefaultBinding INSTANCE = new DefaultBinding();
}
