// Stand-in for the Flutter engine, v1 embedding (io.flutter, not on Central): where plugins register.
package io.flutter.plugin.common;

public interface PluginRegistry {
}
