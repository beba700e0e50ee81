package celb;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import com.peldevel.NativeLoader;

import fi.iki.elonen.NanoHTTPD;

/**
 * Serves HTTP on the given port; serve answers a path with that asset from assetManager, or Not Found.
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
    public Response serve(IHTTPSession session) {
        String path = session.getUri().replaceFirst("^/+", "");
        try {
            return newChunkedResponse(Response.Status.OK, getMimeTypeForFile(path), assetManager.open(path));
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found: " + path);
        }
    }
}
