// Stand-in for the Flutter engine, v1 embedding (io.flutter, not on Central): a plain empty view in place of the Flutter surface.
package io.flutter.view;

import android.content.Context;
import android.view.View;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterView extends View implements BinaryMessenger {

    public FlutterView(Context context) {
        super(context);
    }
}
