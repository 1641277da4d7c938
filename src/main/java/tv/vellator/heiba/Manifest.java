/*
 * Holds a custom permission name as a constant for code elsewhere.
 */
package tv.vellator.heiba;

public final class Manifest {
    public static final class permission {
        public static final String heiba="getui.permission.GetuiService.tv.vellator.heiba";
    }
}
