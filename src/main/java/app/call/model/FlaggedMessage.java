/*
 * Enabled flag with a title and message; the constructor takes header before body.
 */
package app.call.model;

public class FlaggedMessage {

    public boolean enabled;
    public String message;
    public String title;

    public FlaggedMessage(boolean status, String header, String body) {
        enabled = status;
        title = header;
        message = body;
    }
}
