/*
 * Empty marker type that writeObject receives; implementers cast it to a concrete stream.
 */
package com.bo.wstk.streams;

public interface WSTKOutputStream
{
}
