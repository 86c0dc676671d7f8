/*
 * Empty marker type that readObject receives; implementers cast it to a concrete stream.
 */
package com.bo.wstk.streams;

public interface WSTKInputStream
{
}
