/*
 * Runs the sample program with standard output redirected into a buffer and checks the printed
 * tree.
 */
package com.bo.wstk.sample;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class MainTest
{
    @Test
    public void printsTheTreeReadBack() throws Exception
    {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Explicit UTF-8 keeps the umlauts comparable regardless of the platform charset.
        System.setOut(new PrintStream(captured, true, "UTF-8"));
        try
        {
            Main.main(new String[0]);
        }
        finally
        {
            // Restored in finally so later output is not captured even if main throws.
            System.setOut(out);
        }

        String text = captured.toString(StandardCharsets.UTF_8);
        assertTrue(text, text.contains("\nFolder [home id=1]\n    Folder [letters id=2]\n"
            + "        Document [greeting.txt id=11] content='Grüße aus Köln'\n"));
    }
}
