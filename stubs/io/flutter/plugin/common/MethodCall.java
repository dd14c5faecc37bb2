// Stand-in for the Flutter engine, v1 embedding (io.flutter, not on Central): one call from the Dart side.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
