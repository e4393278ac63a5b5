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

    public void writeFixed64Le(long j) throws IOException {
        this.sink.writeLongLe(j);
    }

    public void writeUtf8(String str) throws IOException {
        this.sink.writeUtf8(str);
    }

    public void writeFixed32Le(int j) throws IOException {
        this.sink.writeIntLe(j);
    }

    /**
     * Emits seven bits per byte, low group first, with the high bit set while more groups follow.
     * For example, 300 becomes 0xAC 0x02. The unsigned shift lets a negative value end after 5
     * bytes.
     */
    public void writeVarint32(int i) throws IOException {
        while ((i & -128) != 0) {
            this.sink.writeByte((i & 127) | 128);
            i >>>= 7;
        }
        this.sink.writeByte(i);
    }

    /**
     * The size depends on the field number only if every wire type value fits in the low three
     * bits.
     */
    public static int tagSize(int i) {
        return varint32Size(makeTag(i, FieldEncoding.VARINT));
    }

    public void writeTag(int i, FieldEncoding wireType) throws IOException {
        writeVarint32(makeTag(i, wireType));
    }

    public void writeBytes(ByteString byteString) throws IOException {
        this.sink.write(byteString);
    }

    public void writeInt32(int i) throws IOException {
        // A negative int32 is sign-extended to 64 bits and always takes 10 bytes, which matches
        // int32Size.
        if (i >= 0) {
            writeVarint32(i);
        } else {
            writeVarint64(i);
        }
    }

    public void writeVarint64(long j) throws IOException {
        while ((-128 & j) != 0) {
            this.sink.writeByte((((int) j) & 127) | 128);
            j >>>= 7;
        }
        this.sink.writeByte((int) j);
    }

    public static int int32Size(int i) {
        if (i >= 0) {
            return varint32Size(i);
        }
        return 10;
    }

    public static int varint32Size(int i) {
        if ((i & -128) == 0) {
            return 1;
        }
        if ((i & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & i) == 0) {
            return 3;
        }
        return (i & -268435456) == 0 ? 4 : 5;
    }

    public static int varint64Size(long j) {
        if ((-128 & j) == 0) {
            return 1;
        }
        if ((-16384 & j) == 0) {
            return 2;
        }
        if ((-2097152 & j) == 0) {
            return 3;
        }
        if ((-268435456 & j) == 0) {
            return 4;
        }
        if ((-34359738368L & j) == 0) {
            return 5;
        }
        if ((-4398046511104L & j) == 0) {
            return 6;
        }
        if ((-562949953421312L & j) == 0) {
            return 7;
        }
        if ((-72057594037927936L & j) == 0) {
            return 8;
        }
        // Any value with the top bit set, including every negative long, needs 10 bytes.
        return (0x8000000000000000L & j) == 0 ? 9 : 10;
    }

    /**
     * Maps -1 to 1, 1 to 2 and -2 to 3, so values of small magnitude stay short as varints.
     */
    public static int zigzagEncode32(int i) {
        return (i << 1) ^ (i >> 31);
    }

    public static int zigzagDecode32(int i) {
        return (i >>> 1) ^ (-(i & 1));
    }

    public static long zigzagEncode64(long j) {
        return (j << 1) ^ (j >> 63);
    }

    public static long zigzagDecode64(long j) {
        return (j >>> 1) ^ (-(1 & j));
    }

    /**
     * Counts the UTF-8 length without encoding, so it must agree byte for byte with what writeUtf8
     * produces.
     */
    public static int utf8Size(String str) {
        int length = str.length();
        int i = 0;
        int i2 = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (charAt < 128) {
                i2++;
            } else if (charAt < 2048) {
                i2 += 2;
            } else if (charAt < 55296 || charAt > 57343) {
                i2 += 3;
            } else if (charAt > 56319 || i + 1 >= length || str.charAt(i + 1) < 56320 || str.charAt(i + 1) > 57343) {
                // Unpaired surrogate
                i2++;
            } else {
                // Surrogate pair
                i2 += 4;
                // Skips the low surrogate so the pair is counted once.
                i++;
            }
            i++;
        }
        return i2;
    }

    /**
     * The field number goes in the upper bits and the wire type in the low three bits. For
     * example, field 2 with type value 2 gives 18.
     */
    public static int makeTag(int i, FieldEncoding wireType) {
        return (i << 3) | wireType.getValue$wire_runtime();
    }
}
