/*
 * Defines how an encoder works: attach a stream with setOutputStream, encode each event into it,
 * then close to finish writing. It also carries a context and a start/stop lifecycle.
 */
package encoder;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.spi.ContextAware;
import ch.qos.logback.core.spi.LifeCycle;

import java.io.IOException;
import java.io.OutputStream;


public interface Encoder<E> extends ContextAware, LifeCycle {

    // 把事件编码后写入输出流
    void encode(E event) throws IOException;

    // 设置写入的输出流
    void setOutputStream(OutputStream outputStream) throws IOException;

    // 结束写入
    void close() throws IOException;

    // 返回上下文环境
    @Override
    Context getContext();
}
