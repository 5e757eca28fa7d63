/*
 * Holds one permission name as a compile-time string constant for reuse.
 */
package com.elravo.juniorleagueandroid;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE=
                "com.elravo.juniorleagueandroid.permission.C2D_MESSAGE";
    }
}
