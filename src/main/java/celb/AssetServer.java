package celb;

import android.content.Context;
import android.content.res.AssetManager;

import com.peldevel.NativeLoader;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves HTTP on the given port; serve is native and can reach assets through assetManager.
 */
public class AssetServer extends NanoHTTPD {
    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(39);
    }

    private AssetManager assetManager;

    public AssetServer(int port, Context context) {
        super(port);
        this.assetManager = context.getAssets();
    }

    @Override
    public native Response serve(IHTTPSession iHTTPSession);
}
