package com.jd.mrd.jdhelp.installandrepair.util;

public class Des3 {
}
