/*
 * Encodes primitives into fresh arrays of their exact width, always big-endian, because a new
 * ByteBuffer starts in that order.
 */
package com.bo.wstk.streams;

import java.nio.ByteBuffer;

public class WSTKSerialization
{
    public static byte[] fromShort(short value)
    {
        return ByteBuffer.allocate(2).putShort(value).array();
    }

    public static byte[] fromInt(int value)
    {
        // Example: 1 becomes {0,0,0,1}, which WSTKDeserialization.toInt reads back with
        // isBigEndian true.
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] fromLong(long value)
    {
        return ByteBuffer.allocate(8).putLong(value).array();
    }

    public static byte[] fromFloat(float value)
    {
        return ByteBuffer.allocate(4).putFloat(value).array();
    }

    public static byte[] fromDouble(double value)
    {
        return ByteBuffer.allocate(8).putDouble(value).array();
    }
}
