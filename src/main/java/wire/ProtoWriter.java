/*
 * Writes protobuf wire-format primitives to an okio sink and computes their encoded sizes ahead of
 * writing. Varints go out seven bits per byte, low group first, with the high bit set on every
 * byte but the last. The static size methods mirror these writers, so a length prefix can be
 * computed before the data is written.
 */
package wire;

import com.squareup.wire.FieldEncoding;

import java.io.IOException;

import okio.BufferedSink;
import okio.ByteString;

public final class ProtoWriter {
    public final BufferedSink sink;

    public ProtoWriter(BufferedSink sink) {
        this.sink = sink;
    }

    public void writeFixed64Le(long value) throws IOException {
        this.sink.writeLongLe(value);
    }

    public void writeUtf8(String str) throws IOException {
        this.sink.writeUtf8(str);
    }

    public void writeFixed32Le(int value) throws IOException {
        this.sink.writeIntLe(value);
    }

    /**
     * 300 is written as 0xAC (the low seven bits, 44, plus the continuation bit) and then 0x02.
     * The unsigned shift makes a negative int end after five bytes.
     */
    public void writeVarint32(int value) throws IOException {
        while ((value & -128) != 0) {
            this.sink.writeByte((value & 127) | 128);
            value >>>= 7;
        }
        this.sink.writeByte(value);
    }

    /**
     * The wire type only fills the low three bits, so the size depends on the field number alone:
     * field 15 fits in one byte and field 16 needs two.
     */
    public static int tagSize(int fieldNumber) {
        return varint32Size(makeTag(fieldNumber, FieldEncoding.VARINT));
    }

    public void writeTag(int fieldNumber, FieldEncoding wireType) throws IOException {
        writeVarint32(makeTag(fieldNumber, wireType));
    }

    public void writeBytes(ByteString byteString) throws IOException {
        this.sink.write(byteString);
    }

    /**
     * Negative values are sign-extended to 64 bits and take ten bytes, which matches int32Size.
     */
    public void writeInt32(int value) throws IOException {
        if (value >= 0) {
            writeVarint32(value);
        } else {
            writeVarint64(value);
        }
    }

    public void writeVarint64(long value) throws IOException {
        while ((-128 & value) != 0) {
            this.sink.writeByte((((int) value) & 127) | 128);
            value >>>= 7;
        }
        this.sink.writeByte((int) value);
    }

    public static int int32Size(int value) {
        if (value >= 0) {
            return varint32Size(value);
        }
        return 10;
    }

    /**
     * Each mask tests for bits above the next seven-bit group: 300 fails the -128 test but passes
     * the -16384 test, so it takes 2 bytes.
     */
    public static int varint32Size(int value) {
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        return (value & -268435456) == 0 ? 4 : 5;
    }

    public static int varint64Size(long value) {
        if ((-128 & value) == 0) {
            return 1;
        }
        if ((-16384 & value) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        if ((-268435456 & value) == 0) {
            return 4;
        }
        if ((-34359738368L & value) == 0) {
            return 5;
        }
        if ((-4398046511104L & value) == 0) {
            return 6;
        }
        if ((-562949953421312L & value) == 0) {
            return 7;
        }
        if ((-72057594037927936L & value) == 0) {
            return 8;
        }
        // Nine bytes hold 63 bits, so only a set sign bit needs ten.
        return (0x8000000000000000L & value) == 0 ? 9 : 10;
    }

    /**
     * Maps -1 to 1, 1 to 2 and -2 to 3, so small magnitudes of either sign stay short as varints;
     * decoding reverses this, turning 3 back into -2.
     */
    public static int zigzagEncode32(int n) {
        return (n << 1) ^ (n >> 31);
    }

    public static int zigzagDecode32(int n) {
        return (n >>> 1) ^ (-(n & 1));
    }

    public static long zigzagEncode64(long n) {
        return (n << 1) ^ (n >> 63);
    }

    public static long zigzagDecode64(long n) {
        return (n >>> 1) ^ (-(1 & n));
    }

    /**
     * Counts UTF-8 bytes without encoding: 1 for ASCII, 2 below U+0800, 3 for other non-surrogate
     * chars, and 4 for a valid high-low surrogate pair, which uses up both chars.
     */
    public static int utf8Size(String str) {
        int length = str.length();
        int index = 0;
        int size = 0;
        while (index < length) {
            char charAt = str.charAt(index);
            if (charAt < 128) {
                size++;
            } else if (charAt < 2048) {
                size += 2;
            } else if (charAt < 55296 || charAt > 57343) {
                size += 3;
            } else if (charAt > 56319 || index + 1 >= length || str.charAt(index + 1) < 56320 || str.charAt(index + 1) > 57343) {
                // Unpaired surrogate
                size++;
            } else {
                // Surrogate pair
                size += 4;
                index++;
            }
            index++;
        }
        return size;
    }

    /**
     * Field 1 with VARINT, whose wire value is 0, gives tag 8.
     */
    public static int makeTag(int fieldNumber, FieldEncoding wireType) {
        return (fieldNumber << 3) | wireType.getValue$wire_runtime();
    }
}
