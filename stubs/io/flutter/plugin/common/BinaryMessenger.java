// Stand-in for the Flutter engine, v1 embedding (io.flutter, not on Central): what a MethodChannel talks through.
// No codec runs: a channel's messages are MethodCalls and their replies go straight to a MethodChannel.Result.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    /** Keeps the handler of the calls that the Dart side sends to the channel (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
