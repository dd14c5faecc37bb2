package com.fenrelin.sample;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
