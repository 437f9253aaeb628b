/*
 * Writes each message to the given PrintStream at once, one line per message, prefixed with a
 * label for its severity. The list overload passes every message through the single-message show
 * method, so all of them get the same prefix. flush only flushes the stream, because this class
 * keeps no messages of its own.
 */
package de.kl.vis.lib.util;

import java.io.PrintStream;
import java.util.ArrayList;

public class ErrorHandlerStream implements ErrorHandlerI
{
    PrintStream outStream = null;

    public ErrorHandlerStream(PrintStream stream)
    {
        this.outStream = stream;
    }

    @Override
    public void show(String errorMessage, int severity)
    {
        switch (severity)
        {
            case SEVERITY_INFORMATION:
                this.outStream.println("INFORMATION: " + errorMessage);
                break;
            case SEVERITY_WARNING:
                this.outStream.println("WARNING: " + errorMessage);
                break;
            case SEVERITY_ERROR:
                this.outStream.println("ERROR: " + errorMessage);
                break;
            default:
                // An unknown severity prints the message bare, with no label.
                this.outStream.println(errorMessage);
        }
    }

    @Override
    public void show(ArrayList<String> errorMessages, int severity)
    {
        for (final String errorMessage : errorMessages)
        {
            this.show(errorMessage, severity);
        }
    }

    @Override
    public void flush()
    {
        this.outStream.flush();
    }
}
