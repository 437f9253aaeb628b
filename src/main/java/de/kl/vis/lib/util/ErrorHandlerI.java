package de.kl.vis.lib.util;

import java.util.ArrayList;

/**
 * Interface which gives different options to protocol an error and show it to the user if desired
 */
public interface ErrorHandlerI
{

    /** Constants for severity */
    int SEVERITY_INFORMATION = 1;

    /**
     * Implementations switch on these values. Unknown values fall back to information, or to no
     * prefix, depending on the implementation.
     */
    int SEVERITY_WARNING     = 2;

    int SEVERITY_ERROR       = 3;

    /**
     * Show an error to the user
     * 
     * @param errorMessage
     * @param severity
     */
    public void show(String errorMessage, int severity);

    /**
     * Show a list of error messages to the user
     * 
     * @param errorMessages
     * @param severity
     */
    public void show(ArrayList<String> errorMessages, int severity);

    /**
     * Flush all error-messages to the user.
     * Works for example when calling show several times, and then calling flush.
     */
    public void flush();

}
