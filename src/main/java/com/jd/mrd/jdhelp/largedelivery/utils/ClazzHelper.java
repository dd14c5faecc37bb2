/*
 * Uses reflection to fill an object's own instance fields with fixed defaults chosen by each
 * field's type name, writing every value through setFieldValue.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ClazzHelper {

    private ClazzHelper() {
    }

    public static void setDefaultValue(Object obj) {
        java.lang.Class<?> objCls = obj.getClass();
        // getDeclaredFields covers only fields declared on the runtime class itself, not inherited
        // ones.
        java.lang.reflect.Field[] flds = objCls.getDeclaredFields();
        for (Field fld : flds) {
            int mods = fld.getModifiers();
            // Final and static fields are skipped, so only per-object changeable fields are
            // written.
            if (Modifier.isFinal(mods) || Modifier.isStatic(mods)) {
                continue;
            }
            // Names are compared ignoring case, so the wrapper types Boolean, Float, Long and
            // Double also match the primitive branches. String gets "0", char gets a space, and
            // any other type, such as byte or short, is left untouched.
            String fldTypName = fld.getType().getSimpleName();

            if (fldTypName.equalsIgnoreCase("String")) {
                ClazzHelper.setFieldValue(fld, obj, "0");
            } else if (fldTypName.equalsIgnoreCase("boolean")) {
                ClazzHelper.setFieldValue(fld, obj, false);
            } else if (fldTypName.equalsIgnoreCase("int") || fldTypName.equalsIgnoreCase("Integer")) {
                ClazzHelper.setFieldValue(fld, obj, 0);
            } else if (fldTypName.equalsIgnoreCase("float")) {
                ClazzHelper.setFieldValue(fld, obj, 0.0f);
            } else if (fldTypName.equalsIgnoreCase("long")) {
                ClazzHelper.setFieldValue(fld, obj, 0l);
            } else if (fldTypName.equalsIgnoreCase("double")) {
                ClazzHelper.setFieldValue(fld, obj, 0d);
            } else if (fldTypName.equalsIgnoreCase("char") || fldTypName.equalsIgnoreCase("Character")) {
                ClazzHelper.setFieldValue(fld, obj, '\u0020');
            }
        }
    }

    public static void setFieldValue(Field fld, Object obj, Object atr) {
        try {
            // Access is opened only for the write and closed again afterwards; errors from set are
            // printed and swallowed.
            if (fld.isAccessible()) {
                fld.set(obj, atr);
            } else {
                fld.setAccessible(true);
                fld.set(obj, atr);
                fld.setAccessible(false);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
