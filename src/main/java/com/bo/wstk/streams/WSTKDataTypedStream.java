/*
 * Computes marshalled byte sizes: an int takes four bytes, while strings and struct arrays take a
 * four-byte length plus their contents.
 */
package com.bo.wstk.streams;

import java.nio.charset.StandardCharsets;

public abstract class WSTKDataTypedStream
{
    public int size_int()
    {
        return 4;
    }

    public int size_utf8string(String value)
    {
        // Example: "é" gives 4 + 2 + 1 = 7.
        return size_int() + value.getBytes(StandardCharsets.UTF_8).length + 1;
    }

    public int size_structs(WSTKSerializable[] values)
    {
        int size = size_int();

        for (int i = 0; i < values.length; i++)
        {
            size += values[i].objectSize(this);
        }

        return size;
    }
}
