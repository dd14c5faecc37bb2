// Stand-in for the Flutter engine, v1 embedding (io.flutter, not on Central): a plain empty view in place of the
// Flutter surface. It keeps each channel's handler and, as the engine does for its Dart UI, delivers the calls
// sent to a channel to that handler on the main thread; a channel without a handler answers notImplemented.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterView extends View implements BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<String, MethodChannel.MethodCallHandler>();

    public FlutterView(Context context) {
        super(context);
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** A call from the Dart side to the channel; the reply comes back through result. */
    public void handleMessageFromDart(final String channel, final MethodCall call, final MethodChannel.Result result) {
        post(new Runnable() {
            @Override
            public void run() {
                MethodChannel.MethodCallHandler handler = handlers.get(channel);
                if (handler == null) {
                    result.notImplemented();
                } else {
                    handler.onMethodCall(call, result);
                }
            }
        });
    }
}
