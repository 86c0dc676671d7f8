/*
 * Base for serializable items that print themselves at a given depth, indented four spaces per
 * level.
 */
package com.bo.wstk.sample;

import com.bo.wstk.streams.WSTKSerializableBase;

public abstract class TreeItem extends WSTKSerializableBase
{
    private static final String INDENT_STEP = "    ";

    protected String indent(int depth)
    {
        return INDENT_STEP.repeat(depth);
    }

    public abstract void print(int depth);
}
