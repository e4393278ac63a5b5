package app.xml;

public class XmlException extends Exception {
    public Exception exception;

    public XmlException() {
        this.exception = null;
    }

    public XmlException(Exception exc) {
        this.exception = exc;
    }

    public XmlException(String str, Exception exc) {
        super(str);
        this.exception = exc;
    }

    public XmlException(String str) {
        super(str);
    }

    @Override
    public String getMessage() {
        String message = super.getMessage();
        return (message != null || this.exception == null) ? message : this.exception.getMessage();
    }

    @Override
    public String toString() {
        Exception exc = this.exception;
        return exc != null ? exc.toString() : super.toString();
    }

    public Exception getException() {
        return this.exception;
    }
}
