/*
 * Checks whether a byte range is well-formed UTF-8, including text split across buffers.
 * validateUtf8 skips ASCII and hands the rest to validateMultiByte. That method returns 0 when
 * every sequence is complete and legal, -1 on an error, or a state packing the bytes of a sequence
 * cut off at the end. partialState finishes that pending sequence from the next buffer and then
 * resumes, so chunks must be fed in order, with each returned state passed into the next call.
 */
package app.wire;

final class Utf8Validator {

    /**
     * Bytes are signed, so -65 is 0xBF, the highest continuation byte, and -12 is 0xF4, the
     * highest usable lead. A lone lead above it is rejected; otherwise the sign-extended lead is
     * itself the state.
     */
    private static int lead1State(int value) {
        return value > -12 ? -1 : value;
    }

    /**
     * The lead's sign-extension bits flip the shifted second byte, leaving its complement in bits
     * 8-15 and zeros above. For example, lead -32 (0xE0) with second -96 (0xA0) packs to 0x5FE0.
     */
    private static int lead2State(int first, int second) {
        return (first > -12 || second > -65) ? -1 : first ^ (second << 8);
    }

    /**
     * The third byte lands unflipped in bits 16-23. Because it must be negative to pass, a stored
     * third byte is never zero.
     */
    private static int lead3State(int first, int second, int third) {
        return (first > -12 || second > -65 || third > -65) ? -1 : (first ^ (second << 8)) ^ (third << 16);
    }

    // Builds the state for a multi-byte sequence cut off by the end of the input.
    private static int tailState(byte[] bytes, int start, int end) {
        int i = start - 1;
        byte leadByte = bytes[i];
        switch (end - start) {
            case 0:
                return lead1State(leadByte);
            case 1:
                return lead2State(leadByte, bytes[start]);
            case 2:
                return lead3State(leadByte, bytes[start], bytes[start + 1]);
            default:
                throw new AssertionError();
        }
    }

    public static boolean isValidUtf8(byte[] bytes, int start, int end) {
        return validateUtf8(bytes, start, end) == 0;
    }

    // Continues validation from the state of an earlier partial run: 0 is complete and valid, -1 is invalid.
    public static int partialState(int state, byte[] bytes, int index, int end) {
        if (state == 0) {
            return validateUtf8(bytes, index, end);
        }
        if (index >= end) {
            return state;
        }
        byte byteValue = (byte) state;
        if (byteValue < -32) {
            // Two-byte leads start at -62 (0xC2), because 0xC0 and 0xC1 could only form overlong
            // encodings.
            if (byteValue >= -62 && bytes[index] <= -65) {
                return validateUtf8(bytes, index + 1, end);
            }
            return -1;
        } else if (byteValue < -16) {
            // The second byte is stored XORed with the sign-extended lead byte; zero means it was not read yet.
            byte second = (byte) ~(state >> 8);
            if (second == 0) {
                second = bytes[index];
                index++;
                if (index >= end) {
                    return lead2State(byteValue, second);
                }
            }
            // Rejects a non-continuation second byte, an E0 lead with a second byte below 0xA0, an
            // ED lead with a second byte at or above 0xA0, and a non-continuation third byte.
            return (second > -65 || (byteValue == -32 && second < -96) || (byteValue == -19 && second >= -96) || bytes[index] > -65) ? -1 : validateUtf8(bytes, index + 1, end);
        } else {
            byte second = (byte) ~(state >> 8);
            byte third = 0;
            if (second == 0) {
                second = bytes[index];
                index++;
                if (index >= end) {
                    return lead2State(byteValue, second);
                }
            } else {
                // A state from lead2State has zeros in bits 16-23, so third stays 0 and is read
                // from the input next.
                third = (byte) (state >> 16);
            }
            if (third == 0) {
                third = bytes[index];
                index++;
                if (index >= end) {
                    return lead3State(byteValue, second, third);
                }
            }
            if (second <= -65) {
                int adjusted = second + 112;
                // (lead << 28) + (second + 112) stays in [0, 2^30) only for allowed pairs: F0
                // needs a second byte of at least 0x90, F4 needs one below 0x90, and leads past F4
                // overshoot. For example, F0 with 0x8F gives 0 + (-1) = -1, which shifts to -1 and
                // fails.
                if ((((byteValue << 28) + adjusted) >> 30) == 0 && third <= -65 && bytes[index] <= -65) {
                    return validateUtf8(bytes, index + 1, end);
                }
            }
            return -1;
        }
    }

    public static int validateUtf8(byte[] bytes, int start, int end) {
        // Skip the leading ASCII run before the slower multi-byte check.
        while (start < end && bytes[start] >= 0) {
            start++;
        }
        return start >= end ? 0 : validateMultiByte(bytes, start, end);
    }

    private static int validateMultiByte(byte[] bytes, int index, int end) {
        while (index < end) {
            int next = index + 1;
            byte lead = bytes[index];
            if (lead < 0) {
                if (lead < -32) {
                    if (next >= end) {
                        // Only the two-byte lead remains, so the lead itself becomes the state;
                        // its lower bound is checked when partialState resumes.
                        return lead;
                    }
                    if (lead < -62 || bytes[next] > -65) {
                        return -1;
                    }
                    next++;
                } else if (lead < -16) {
                    if (next >= end - 1) {
                        // Fewer than two bytes follow the lead, so tailState packs what remains
                        // instead of reading past end.
                        return tailState(bytes, next, end);
                    }
                    int thirdIndex = next + 1;
                    byte second = bytes[next];
                    if (second > -65 || ((lead == -32 && second < -96) || ((lead == -19 && second >= -96) || bytes[thirdIndex] > -65))) {
                        return -1;
                    }
                    next = thirdIndex + 1;
                } else {
                    if (next >= end - 2) {
                        return tailState(bytes, next, end);
                    }
                    int thirdIndex = next + 1;
                    byte second = bytes[next];
                    if (second > -65 || (((lead << 28) + (second + 112)) >> 30) != 0) {
                        return -1;
                    }
                    int fourthIndex = thirdIndex + 1;
                    if (bytes[thirdIndex] > -65) {
                        return -1;
                    }
                    next = fourthIndex + 1;
                    if (bytes[fourthIndex] > -65) {
                        return -1;
                    }
                }
            }
            index = next;
        }
        return 0;
    }
}
