// Stand-in for the native ID-card image check library (com.jd.djni, a JNI library on the device),
// which cannot be had here. It checks only that the captured front image is there.
package com.jd.djni;

import java.io.File;

public class IDJniCheckUtil {

    /**
     * Checks the captured front side of an ID card, saved as dir + "/dyk/idcardTemp.jpg".
     * Answers 1 (passed) when that file exists and is not empty and width is positive, else 0.
     */
    public static int idFrontCheck(String dir, int type, int width) {
        if (dir == null || width <= 0) {
            return 0;
        }
        File image = new File(dir, "dyk/idcardTemp.jpg");
        return image.isFile() && image.length() > 0 ? 1 : 0;
    }
}
