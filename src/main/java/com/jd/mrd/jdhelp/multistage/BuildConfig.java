package com.jd.mrd.jdhelp.multistage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
