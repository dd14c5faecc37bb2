/*
 * Caches the application's package name and Resources in static fields, filled from whatever
 * Context is passed to init.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import android.content.Context;
import android.content.res.Resources;

public class Res {

    private static String packageName;

    private static Resources resources;

    public static void init(Context ctx) {
        packageName = ctx.getPackageName();
        resources = ctx.getResources();
    }

}
