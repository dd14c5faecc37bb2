// Stand-in for XCL-Charts (org.xclcharts, not served on Maven Central): the density helper DensityUtil (dp to px).
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {

    /** dp to px. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
