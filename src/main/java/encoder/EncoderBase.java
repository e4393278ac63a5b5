/*
 * Holds the state that encoders share. start and stop turn a started flag on and off, and
 * setOutputStream stores the stream, while encode and close are left to subclasses.
 */
package encoder;

import ch.qos.logback.core.spi.ContextAwareBase;

import java.io.IOException;
import java.io.OutputStream;

public abstract class EncoderBase<E> extends ContextAwareBase implements Encoder<E> {

    public boolean started;
    public OutputStream outputStream;

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    @Override
    public void setOutputStream(OutputStream outputStream) throws IOException {
        this.outputStream = outputStream;
    }
}
