/*
 * Provides protobuf wire-format helpers. A tag is the field number shifted left by three, with the
 * wire type in the low three bits. FieldType pairs each protobuf field type with its Java
 * representation and wire type.
 */
package app.wire;

import okio.ByteString;

public final class WireFormat {

    static int getTagWireType(int i) {
        // Keeps the low three bits; for example, tag 26 gives wire type 2.
        return i & 7;
    }

    public static int getTagFieldNumber(int i) {
        // The unsigned shift keeps the field number non-negative even when the tag's top bit is
        // set; tag 26 gives field 3.
        return i >>> 3;
    }

    /**
     * The wire type must fit in three bits, or it would overwrite field-number bits.
     */
    static int makeTag(int i, int i2) {
        return (i << 3) | i2;
    }

    public enum JavaType {
        INT(0),
        LONG(0L),
        FLOAT(Float.valueOf(0.0f)),
        DOUBLE(Double.valueOf(0.0d)),
        BOOLEAN(Boolean.FALSE),
        STRING(""),
        BYTE_STRING(ByteString.EMPTY),
        ENUM(null),
        MESSAGE(null);

        /**
         * Holds the zero value for each Java type; ENUM and MESSAGE have none and hold null.
         */
        private final Object defaultValue;

        JavaType(Object obj) {
            this.defaultValue = obj;
        }
    }

    public enum FieldType {
        DOUBLE(JavaType.DOUBLE, 1),
        FLOAT(JavaType.FLOAT, 5),
        INT64(JavaType.LONG, 0),
        UINT64(JavaType.LONG, 0),
        INT32(JavaType.INT, 0),
        FIXED64(JavaType.LONG, 1),
        FIXED32(JavaType.INT, 5),
        BOOL(JavaType.BOOLEAN, 0),
        STRING(JavaType.STRING, 2) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        GROUP(JavaType.MESSAGE, 3) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        MESSAGE(JavaType.MESSAGE, 2) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        BYTES(JavaType.BYTE_STRING, 2) {
            @Override
            public boolean isPackable() {
                return false;
            }
        },
        UINT32(JavaType.INT, 0),
        ENUM(JavaType.ENUM, 0),
        SFIXED32(JavaType.INT, 5),
        SFIXED64(JavaType.LONG, 1),
        SINT32(JavaType.INT, 0),
        SINT64(JavaType.LONG, 0);

        private final JavaType javaType;
        private final int wireType;

        public JavaType getJavaType() {
            return this.javaType;
        }

        public int getWireType() {
            return this.wireType;
        }

        /**
         * Only scalar types may share one packed length-delimited run; the string, bytes, message
         * and group types override this to false.
         */
        public boolean isPackable() {
            return true;
        }

        FieldType(JavaType javaType, int i) {
            this.javaType = javaType;
            this.wireType = i;
        }
    }

    /**
     * Precomputed tags: field 1 start-group is (1 << 3) | 3 = 11, end-group is 12, field 2 varint
     * is 16, and field 3 length-delimited is 26.
     */
    static final int FIELD_1_START_GROUP_TAG = makeTag(1, 3);
    static final int FIELD_1_END_GROUP_TAG = makeTag(1, 4);
    static final int FIELD_2_VARINT_TAG = makeTag(2, 0);
    static final int FIELD_3_LENGTH_DELIMITED_TAG = makeTag(3, 2);
}
