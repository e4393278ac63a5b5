/*
 * Checked exception that can wrap another exception, letting its message and text fall back to the
 * wrapped one.
 */
package app.xml;

public class XmlException extends Exception {
    public Exception exception;

    public XmlException() {
        this.exception = null;
    }

    public XmlException(Exception exception) {
        this.exception = exception;
    }

    public XmlException(String message, Exception exception) {
        super(message);
        this.exception = exception;
    }

    public XmlException(String message) {
        super(message);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        // Its own message wins, and the wrapped one's message is used only when its own is null.
        // For example, new XmlException(new IOException("x")).getMessage() gives "x".
        return (message != null || this.exception == null) ? message : this.exception.getMessage();
    }

    @Override
    public String toString() {
        // Unlike getMessage, a wrapped exception's text replaces this one's even when a message
        // was given.
        return this.exception != null ? this.exception.toString() : super.toString();
    }

    public Exception getException() {
        return this.exception;
    }
}
