package celb.work;

import com.peldevel.NativeLoader;

public class EventMessage {
    private String message;
    private int type;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(85);
    }

    /**
     * Only the constructor has a Java body; every accessor, including toString, is native.
     */
    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public native String getMessage();

    public native int getType();

    public native void setMessage(String str);

    public native void setType(int i);

    @Override
    public native String toString();
}
