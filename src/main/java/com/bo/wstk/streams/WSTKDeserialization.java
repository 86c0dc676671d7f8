/*
 * Decodes the leading bytes of an array into a primitive in the chosen byte order. A short needs
 * two bytes, an int or float four, and a long or double eight.
 */
package com.bo.wstk.streams;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WSTKDeserialization
{
    private static ByteBuffer wrap(byte[] bytes, boolean isBigEndian)
    {
        // Reading starts at index 0, so extra bytes are ignored and too few throw
        // BufferUnderflowException.
        return ByteBuffer.wrap(bytes).order(isBigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    }

    public static short toShort(byte[] bytes, boolean isBigEndian)
    {
        return wrap(bytes, isBigEndian).getShort();
    }

    public static int toInt(byte[] bytes, boolean isBigEndian)
    {
        // Example: {0,0,0,1} gives 1 big-endian and 16777216 little-endian.
        return wrap(bytes, isBigEndian).getInt();
    }

    public static long toLong(byte[] bytes, boolean isBigEndian)
    {
        return wrap(bytes, isBigEndian).getLong();
    }

    public static float toFloat(byte[] bytes, boolean isBigEndian)
    {
        return wrap(bytes, isBigEndian).getFloat();
    }

    public static double toDouble(byte[] bytes, boolean isBigEndian)
    {
        return wrap(bytes, isBigEndian).getDouble();
    }
}
