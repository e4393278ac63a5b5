/*
 * Formats events into text with a Layout and writes the bytes to the attached stream. Setting the
 * stream writes any file and presentation header at once. Each encode call writes one event and
 * may flush, and close writes the presentation and file footers. Text uses the configured charset,
 * or the platform default when none is set.
 */
package encoder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import ch.qos.logback.core.CoreConstants;
import ch.qos.logback.core.Layout;

public class LayoutEncoder<E> extends EncoderBase<E> {

    public Layout<E> layout;
    public Charset charset;
    /**
     * When true, each encode flushes so every event reaches the stream at once. Otherwise flushing
     * is left to the stream or to stop.
     */
    public boolean immediateFlush = true;
    public void writeHeader() throws IOException {
        // The header is only written from setOutputStream, so the layout must be assigned before
        // the stream for a header to appear.
        if (this.layout == null || this.outputStream == null) {
            return;
        }
        StringBuilder sbuf = new StringBuilder();
        // 读取文件开头Header
        appendIfNotNull(sbuf, this.layout.getFileHeader());
        appendIfNotNull(sbuf, this.layout.getPresentationHeader());
        // 如果Header中有信息
        if (sbuf.length() > 0) {
            // The separator is added only when some header text exists, so an empty header writes
            // nothing.
            sbuf.append(CoreConstants.LINE_SEPARATOR); // 追加行分隔符
            // 写入文件
            this.outputStream.write(convertToBytes(sbuf.toString()));
            this.outputStream.flush();
        }
    }
    // 把事件格式化后写入输出流
    @Override
    public void encode(E event) throws IOException {
        // Unlike header and footer, this method needs layout and stream to be already set.
        String txt = this.layout.doLayout(event);
        this.outputStream.write(convertToBytes(txt));
        // 立刻刷新
        if (this.immediateFlush) {
            this.outputStream.flush();
        }
    }

    public final void appendIfNotNull(final StringBuilder sbuf, final String s) {
        if (s != null) {
            sbuf.append(s);
        }
    }
    @Override
    public void close() throws IOException {
        // 写日志结尾
        writeFooter();
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public void writeFooter() throws IOException {
        if (this.layout == null || this.outputStream == null) {
            return;
        }
        StringBuilder sbuf = new StringBuilder();
        // The presentation footer comes before the file footer, the reverse of the header order,
        // and no separator follows it.
        appendIfNotNull(sbuf, this.layout.getPresentationFooter());
        appendIfNotNull(sbuf, this.layout.getFileFooter());
        if (sbuf.length() > 0) {
            this.outputStream.write(convertToBytes(sbuf.toString()));
            this.outputStream.flush();
        }
    }

    public final byte[] convertToBytes(final String s) {
        // Without a charset, the platform default encoding is used.
        if (this.charset == null) {
            return s.getBytes();
        }
        try {
            return s.getBytes(this.charset.name());
        } catch (final UnsupportedEncodingException e) {
            // Cannot happen.
            throw new IllegalStateException("An existing charset cannot possibly be unsupported.");
        }
    }

    @Override
    public void start() {
        started = true;
    }

    @Override
    public void stop() {
        started = false;
        if (this.outputStream != null) {
            try {
                this.outputStream.flush();
            } catch (final IOException ioe) {}
        }
    }

    @Override
    public void setOutputStream(OutputStream outputStream) throws IOException {
        // The stream must be stored first, because writeHeader reads this.outputStream.
        super.setOutputStream(outputStream);
        writeHeader();
    }
}
