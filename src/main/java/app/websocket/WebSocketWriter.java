/*
 * Writes WebSocket frames to a buffered sink. Control frames (ping, pong, close) go straight into
 * the sink's buffer and are flushed; message frames are staged in messageBuffer, optionally
 * deflated, then moved to the sink and emitted. In client mode every frame carries a fresh random
 * 4-byte mask and its payload is masked in place with a reusable cursor. Once writeClose has run,
 * the closed flag makes later frame writes throw.
 */
package app.websocket;

import java.io.Closeable;
import java.io.IOException;
import java.util.Random;

import okhttp3.internal.ws.MessageDeflater;
import okhttp3.internal.ws.WebSocketProtocol;
import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;

public final class WebSocketWriter implements Closeable {
   /**
    * Set by writeClose even when its frame fails; checked by both frame writers.
    */
   public boolean closed;
   /**
    * Created on the first frame that qualifies for compression and reused afterwards.
    */
   public MessageDeflater deflater;
   public final boolean isClient;
   /**
    * Refilled from random for each frame; null for a server.
    */
   public final byte[] maskKey;
   public final Buffer.UnsafeCursor maskCursor;
   /**
    * Holds one message payload at a time; emptied when its bytes move to the sink.
    */
   public final Buffer messageBuffer;
   public final boolean noContextTakeover;
   public final boolean perMessageDeflate;
   public final Random random;
   public final BufferedSink sink;
   public final Buffer sinkBuffer;
   /**
    * Payloads smaller than this, measured before compression, are sent uncompressed.
    */
   public final long minimumDeflateSize;

   public WebSocketWriter(boolean isClient, BufferedSink sink, Random random, boolean perMessageDeflate, boolean noContextTakeover, long minimumDeflateSize) {
      this.isClient = isClient;
      this.sink = sink;
      this.random = random;
      this.perMessageDeflate = perMessageDeflate;
      this.noContextTakeover = noContextTakeover;
      this.minimumDeflateSize = minimumDeflateSize;
      this.messageBuffer = new Buffer();
      this.sinkBuffer = sink.getBuffer();
      // Only clients mask their frames.
      this.maskKey = isClient ? new byte[4] : null;
      this.maskCursor = isClient ? new Buffer.UnsafeCursor() : null;
   }

   /**
    * Example: a client ping with a 5-byte payload writes 0x89, 0x85, four mask bytes, then the
    * five masked bytes. Payloads over 125 bytes are rejected before anything is written.
    */
   public final void writeControlFrame(int opcode, ByteString payload) throws IOException {
      if (this.closed) {
         throw new IOException("closed");
      } else {
         int b0 = 0x80 | opcode;
         int length = payload.size();
         if (!(length <= 125L)) {
            throw new IllegalArgumentException("Payload size must be less than or equal to 125".toString());
         } else {
            this.sinkBuffer.writeByte(b0);
            if (this.isClient) {
               this.sinkBuffer.writeByte(0x80 | length);
               Random random = this.random;
               random.nextBytes(this.maskKey);
               this.sinkBuffer.write(this.maskKey);
               if (length > 0) {
                  long start = this.sinkBuffer.size();
                  this.sinkBuffer.write(payload);
                  Buffer buffer = this.sinkBuffer;
                  // Opens the sink buffer for in-place rewriting; the cursor is closed below so
                  // the next frame can attach it again.
                  buffer.readAndWriteUnsafe(this.maskCursor);
                  // Mask the payload bytes just written, in place.
                  this.maskCursor.seek(start);
                  WebSocketProtocol.INSTANCE.toggleMask(this.maskCursor, this.maskKey);
                  this.maskCursor.close();
               }
            } else {
               this.sinkBuffer.writeByte(length);
               this.sinkBuffer.write(payload);
            }

            this.sink.flush();
         }
      }
   }

   /**
    * With code 0 and no reason the frame is empty; otherwise it holds the code as a 2-byte
    * big-endian short followed by the reason, so the reason may be at most 123 bytes.
    */
   public final void writeClose(int code, ByteString reason) throws IOException {
      ByteString payload = ByteString.EMPTY;
      if (code != 0 || reason != null) {
         if (code != 0) {
            WebSocketProtocol.INSTANCE.validateCloseCode(code);
         }

         Buffer buffer = new Buffer();
         buffer.writeShort(code);
         if (reason != null) {
            buffer.write(reason);
         }

         payload = buffer.readByteString();
      }

      try {
         this.writeControlFrame(8, payload);
      } finally {
         this.closed = true;
      }

   }

   /**
    * Example: a 300-byte uncompressed client message writes FIN|opcode, 0xFE, the length 0x012C as
    * two bytes, the mask key, then the masked bytes.
    */
   public final void writeMessageFrame(int formatOpcode, ByteString data) throws IOException {
      if (this.closed) {
         throw new IOException("closed");
      } else {
         this.messageBuffer.write(data);
         int b0 = formatOpcode | 0x80;
         if (this.perMessageDeflate && data.size() >= this.minimumDeflateSize) {
            MessageDeflater deflater = this.deflater;
            if (deflater == null) {
               deflater = new MessageDeflater(this.noContextTakeover);
               this.deflater = deflater;
            }

            deflater.deflate(this.messageBuffer);
            // Mark the frame as compressed.
            b0 |= 64;
         }

         // Taken after deflating, so the header describes the compressed bytes.
         long length = this.messageBuffer.size();
         this.sinkBuffer.writeByte(b0);
         int b1 = 0;
         if (this.isClient) {
            b1 = 0x80;
         }

         if (length <= 125L) {
            this.sinkBuffer.writeByte((int) (b1 | length));
         } else if (length <= 65535L) {
            this.sinkBuffer.writeByte(b1 | 126);
            this.sinkBuffer.writeShort((int) length);
         } else {
            this.sinkBuffer.writeByte(b1 | 127);
            this.sinkBuffer.writeLong(length);
         }

         if (this.isClient) {
            Random random = this.random;
            random.nextBytes(this.maskKey);
            this.sinkBuffer.write(this.maskKey);
            if (length > 0L) {
               Buffer buffer = this.messageBuffer;
               buffer.readAndWriteUnsafe(this.maskCursor);
               this.maskCursor.seek(0L);
               WebSocketProtocol.INSTANCE.toggleMask(this.maskCursor, this.maskKey);
               this.maskCursor.close();
            }
         }

         this.sinkBuffer.write(this.messageBuffer, length);
         this.sink.emit();
      }
   }

   public final void writePong(ByteString payload) throws IOException {
      this.writeControlFrame(10, payload);
   }

   public final void writePing(ByteString payload) throws IOException {
      this.writeControlFrame(9, payload);
   }

   @Override
   public void close() throws IOException {
      MessageDeflater deflater = this.deflater;
      if (deflater != null) {
         deflater.close();
      }

   }
}
