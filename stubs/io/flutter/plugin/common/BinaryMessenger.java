// Stand-in for the Flutter engine, v1 embedding (io.flutter, not on Central): what a MethodChannel talks through.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
