/*
 * Rewrites a buffer of PCM samples from the input encoding into 16-bit little-endian integers in
 * mode 0, or 32-bit floats in any other mode. negotiateFormat checks the encoding and reports the
 * output format: 2 for mode 0, 4 otherwise, or NOT_SET when the input already has it. convert
 * branches on inputFormat.encoding and sizes an output buffer from the input byte count. It
 * rewrites each sample, marks the whole input consumed and flips the output. For an encoding it
 * does not list, it calls ErrorListener.illegalState and returns without moving the input
 * position.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmConverter extends AudioTransform {
    public final byte mode;

    public PcmConverter(byte mode) {
        this.mode = mode;
    }

    // Scales a signed 32-bit sample to a float in [-1, 1] and writes its bits.
    public static void writeScaledInt(int value, ByteBuffer output) {
        // The factor is 1 / 2147483647, so Integer.MAX_VALUE maps to 1.0 and 0x40000000 to about
        // 0.5. Integer.MIN_VALUE lands just below −1 and rounds to −1.0f.
        float normalized = (float) ((double) value * 4.656612875245797e-10);
        output.putInt(Float.isNaN(normalized) ? 0 : Float.floatToIntBits(normalized));
    }

    @Override
    public final void convert(ByteBuffer input) {
        switch (this.mode) {
            case 0:
                {
                    int source = input.position();
                    int limit = input.limit();
                    int count = limit - source;
                    int srcBytes;
                    // Output size is two bytes per input sample. For example, 30 bytes of 3-byte
                    // samples hold 10 samples and need 20 bytes, and 64 bytes of 8-byte samples
                    // need 16.
                    if (inputFormat.encoding == 3) {
                        srcBytes = count + count;
                    } else if (inputFormat.encoding == 4) {
                        srcBytes = count / 2;
                    } else if (inputFormat.encoding == 21) {
                        srcBytes = (count / 3) + (count / 3);
                    } else if (inputFormat.encoding == 22) {
                        srcBytes = count / 2;
                    } else if (inputFormat.encoding == 268435456) {
                        srcBytes = count;
                    } else if (inputFormat.encoding == 1342177280) {
                        srcBytes = (count / 3) + (count / 3);
                    } else if (inputFormat.encoding == 1610612736) {
                        srcBytes = count / 2;
                    } else if (inputFormat.encoding == 1879048192) {
                        srcBytes = count / 4;
                    } else if (inputFormat.encoding == 1895825408) {
                        srcBytes = count / 2;
                    } else if (inputFormat.encoding == 1912602624) {
                        srcBytes = count / 4;
                    } else {
                        ErrorListener.illegalState();
                        return;
                    }
                    ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                    // Each branch advances source by one input sample and writes two output bytes,
                    // low byte first. Afterwards the input position moves to its limit and the
                    // output is flipped for reading.
                    if (inputFormat.encoding == 3) {
                        for (; source < limit; source++) {
                            // The unsigned byte minus 128 becomes the high byte and the low byte
                            // is zero, so 0xFF becomes 127 × 256 = 32512 and 0x80 becomes 0.
                            output.put((byte) 0);
                            output.put((byte) ((input.get(source) & 0xff) - 128));
                        }
                    } else if (inputFormat.encoding == 4) {
                        for (; source < limit; source += 4) {
                            float floatSample = input.getFloat(source);
                            String tag = Constants3.TAG;
                            // Clamps to [−1, 1], scales by 32767 and truncates toward zero, so 0.5
                            // becomes 16383 and −1.0 becomes −32767.
                            short s = (short) (Math.max(-1.0f, Math.min(floatSample, 1.0f)) * 32767.0f);
                            output.put((byte) (s & 0xff));
                            output.put((byte) (s >> 8 & 0xff));
                        }
                    } else if (inputFormat.encoding == 21) {
                        for (; source < limit; source += 3) {
                            // Writes bytes 1 and 2 of each 3-byte group as the low and high output
                            // bytes, dropping byte 0.
                            output.put(input.get(source + 1));
                            output.put(input.get(source + 2));
                        }
                    } else if (inputFormat.encoding == 22) {
                        for (; source < limit; source += 4) {
                            // Keeps bytes 2 and 3 of each 4-byte group, dropping bytes 0 and 1.
                            output.put(input.get(source + 2));
                            output.put(input.get(source + 3));
                        }
                    } else if (inputFormat.encoding == 268435456) {
                        for (; source < limit; source += 2) {
                            // Swaps each byte pair: byte 1 is written as the low byte and byte 0
                            // as the high byte.
                            output.put(input.get(source + 1));
                            output.put(input.get(source));
                        }
                    } else if (inputFormat.encoding == 1342177280) {
                        for (; source < limit; source += 3) {
                            // Writes byte 1 then byte 0 of each 3-byte group, dropping byte 2, the
                            // mirror of the 3-byte branch above.
                            output.put(input.get(source + 1));
                            output.put(input.get(source));
                        }
                    } else if (inputFormat.encoding == 1610612736) {
                        for (; source < limit; source += 4) {
                            // Writes byte 1 then byte 0 of each 4-byte group, dropping bytes 2 and
                            // 3.
                            output.put(input.get(source + 1));
                            output.put(input.get(source));
                        }
                    } else if (inputFormat.encoding == 1879048192) {
                        for (; source < limit; source += 8) {
                            // Reads each 8-byte double in the buffer's own byte order, then clamps
                            // and scales it as in the float branch.
                            double doubleSample = Math.max(-1.0, Math.min(input.getDouble(source), 1.0));
                            short s = (short) (doubleSample * 32767.0);
                            output.put((byte) (s & 0xff));
                            output.put((byte) (s >> 8 & 0xff));
                        }
                    } else if (inputFormat.encoding == 1895825408) {
                        for (; source < limit; source += 4) {
                            // The four bytes are reversed before being read as a float, so this
                            // input's byte order is the opposite of the buffer's.
                            float floatSample = Float.intBitsToFloat(Integer.reverseBytes(input.getInt(source)));
                            String tag = Constants3.TAG;
                            short s = (short) (Math.max(-1.0f, Math.min(floatSample, 1.0f)) * 32767.0f);
                            output.put((byte) (s & 0xff));
                            output.put((byte) (s >> 8 & 0xff));
                        }
                    } else if (inputFormat.encoding == 1912602624) {
                        for (; source < limit; source += 8) {
                            // Same as the double branch, but the eight bytes are reversed before
                            // the value is read.
                            double doubleSample = Math.max(-1.0, Math.min(Double.longBitsToDouble(Long.reverseBytes(input.getLong(source))), 1.0));
                            short s = (short) (doubleSample * 32767.0);
                            output.put((byte) (s & 0xff));
                            output.put((byte) (s >> 8 & 0xff));
                        }
                    } else {
                        ErrorListener.illegalState();
                        return;
                    }
                    ((Buffer) input).position(input.limit());
                    ((Buffer) output).flip();
                    return;
                }
            default:
                {
                    int source = input.position();
                    int limit = input.limit();
                    int count = limit - source;
                    int srcBytes;
                    // Output is four bytes per sample. A 2-byte input needs count × 2, a 1-byte
                    // input count × 4, a 3-byte input (count / 3) × 4, a 4-byte input count, and
                    // an 8-byte input count / 2.
                    if (inputFormat.encoding == 2) {
                        srcBytes = count + count;
                    } else if (inputFormat.encoding == 3) {
                        srcBytes = count * 4;
                    } else if (inputFormat.encoding == 21) {
                        srcBytes = (count / 3) * 4;
                    } else if (inputFormat.encoding == 22) {
                        srcBytes = count;
                    } else if (inputFormat.encoding == 268435456) {
                        srcBytes = count + count;
                    } else if (inputFormat.encoding == 1342177280) {
                        srcBytes = (count / 3) * 4;
                    } else if (inputFormat.encoding == 1610612736) {
                        srcBytes = count;
                    } else if (inputFormat.encoding == 1879048192) {
                        srcBytes = count / 2;
                    } else if (inputFormat.encoding == 1895825408) {
                        srcBytes = count;
                    } else if (inputFormat.encoding == 1912602624) {
                        srcBytes = count / 2;
                    } else {
                        ErrorListener.illegalState();
                        return;
                    }
                    // Each branch below allocates its own output, converts every sample, then
                    // consumes the input and flips the output before returning.
                    if (inputFormat.encoding == 2) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 2) {
                            // Shifting left by 16 spreads the sample over the full int range.
                            // 32767 becomes 2147418112, about 0.99997, and −32768 becomes
                            // Integer.MIN_VALUE, about −1.0.
                            writeScaledInt(input.getShort(source) << 16, output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 3) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source++) {
                            // Centres the unsigned byte on zero and moves it to the top byte, so
                            // 0x80 gives 0.0 and 0xFF gives 127 × 2^24, about 0.992.
                            writeScaledInt(((input.get(source) & 0xff) - 128) << 24, output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 21) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 3) {
                            // Passes bytes 2, 1, 0 and a zero byte to intFromBytes; the 3-byte
                            // branch further down passes bytes 0, 1, 2 in the opposite order.
                            writeScaledInt(CoroutineUtils.intFromBytes(input.get(source + 2), input.get(source + 1), input.get(source), (byte) 0), output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 22) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 4) {
                            // A 32-bit sample is scaled directly, so Integer.MAX_VALUE gives 1.0.
                            writeScaledInt(input.getInt(source), output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 268435456) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 2) {
                            // Each 16-bit sample has its bytes reversed before the same shift and
                            // scaling as the first branch.
                            writeScaledInt(Short.reverseBytes(input.getShort(source)) << 16, output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 1342177280) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 3) {
                            // Same as the other 3-byte branch with the byte order reversed, still
                            // followed by a zero byte.
                            writeScaledInt(CoroutineUtils.intFromBytes(input.get(source), input.get(source + 1), input.get(source + 2), (byte) 0), output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 1610612736) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 4) {
                            // Each 32-bit sample has its bytes reversed before scaling.
                            writeScaledInt(Integer.reverseBytes(input.getInt(source)), output);
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 1879048192) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 8) {
                            // Doubles are narrowed to float as they are, with no clamping to [−1,
                            // 1].
                            output.putFloat((float) input.getDouble(source));
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 1895825408) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 4) {
                            // The bytes are reversed and the float value is copied unchanged.
                            output.putFloat(Float.intBitsToFloat(Integer.reverseBytes(input.getInt(source))));
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    if (inputFormat.encoding == 1912602624) {
                        ByteBuffer output = this.allocateOutputBuffer(srcBytes);
                        for (; source < limit; source += 8) {
                            // The eight bytes are reversed, then the double is narrowed to float
                            // without clamping.
                            output.putFloat((float) Double.longBitsToDouble(Long.reverseBytes(input.getLong(source))));
                        }
                        ((Buffer) input).position(input.limit());
                        ((Buffer) output).flip();
                        return;
                    }
                    ErrorListener.illegalState();
                    return;
                }
        }
    }

    @Override
    public final AudioFormat negotiateFormat(AudioFormat format) throws UnsupportedFormatException {
        switch (this.mode) {
            case 0:
                int encoding = format.encoding;
                // Any encoding rejected by isSupportedEncoding throws before an output format is
                // chosen.
                if (!Constants3.isSupportedEncoding(encoding)) {
                    throw new UnsupportedFormatException("Unhandled input format:", format);
                }
                // Input already in encoding 2 yields NOT_SET, and convert's mode 0 has no branch
                // for encoding 2. Any other encoding keeps the sample rate and channel count and
                // switches the encoding to 2.
                return encoding != 2 ? new AudioFormat(format.sampleRate, format.channelCount, 2) : AudioFormat.NOT_SET;
            default:
                encoding = format.encoding;
                if (!Constants3.isSupportedEncoding(encoding)) {
                    throw new UnsupportedFormatException("Unhandled input format:", format);
                }
                // The same rule for the float target: encoding 4 yields NOT_SET, and anything else
                // becomes encoding 4 with the same rate and channels.
                return encoding != 4 ? new AudioFormat(format.sampleRate, format.channelCount, 4) : AudioFormat.NOT_SET;
        }
    }
}
