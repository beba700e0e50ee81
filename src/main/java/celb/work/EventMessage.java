/*
 * A mutable holder with no checks: any int type and a null message are stored as given. toString
 * prints a null message as null inside the quotes and does not escape quotes in the message.
 */
package celb.work;

import com.peldevel.NativeLoader;

public class EventMessage {
    private String message;
    private int type;

    static {
        NativeLoader.d51t957b2h2rclassesIvaUnQK(85);
    }

    /**
     * Keeps the type and message; the accessors read and set them, and toString shows both.
     */
    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getType() {
        return type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EventMessage{type=" + type + ", message='" + message + "'}";
    }
}
