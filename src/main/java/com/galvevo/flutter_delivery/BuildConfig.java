package com.galvevo.flutter_delivery;

public final class BuildConfig {
}
