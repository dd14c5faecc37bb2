/*
 * Reports whether an su binary exists in any of five system directories, storing the first answer
 * in a static field so later calls skip the file checks.
 */
package info_get;

import java.io.File;

/**
 * 检测 root
 */
public class RootDetect {

    /**
     * -1 means not yet checked, 1 means rooted, 0 means not rooted.
     */
    private static int rootCache = -1;
 
    public static boolean isRooted(){
        if(rootCache == 1){
            return true;
        }else if(rootCache == 0){
            return false;
        }

        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        try{
            for (String path : paths) {
                File file = new File(path + "su");
                if (file != null && file.exists()) {
                    rootCache = 1;
                    return true;
                }
            }
        } catch (Exception e) {}
        rootCache = 0;
        return false;
    }

}
