// Stand-in for the app's ProGuarded copy of commons-lang3 StringUtils: only lI, which is isEmpty.
package org.apache.commons.lang3;

public class StringUtils {

    /** isEmpty: true for null or "". */
    public static boolean lI(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }
}
