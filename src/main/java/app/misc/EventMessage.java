/*
 * Integer code carried over EventBus; the reward dialogs post code 9.
 */
package app.misc;

public class EventMessage {
    public int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode(){
        return code;
    }
}
