package com.jd.mrd.jdhelp.popfurnitureinstall.utils;

public class QRCodeUtils {
}
