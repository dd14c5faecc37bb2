// Stand-in for XCL-Charts (org.xclcharts, obfuscated build, not served): the density helper (dp to px).
package org.xclcharts.a;

import android.content.Context;

public class a {

    /** dp to px. */
    public static int lI(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
