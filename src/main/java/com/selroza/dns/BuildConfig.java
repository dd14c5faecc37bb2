package com.selroza.dns;

public final class BuildConfig {
}
