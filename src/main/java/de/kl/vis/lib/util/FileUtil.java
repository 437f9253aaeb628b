/*
 * Prints the working directory's absolute path, ending in ".", to standard output.
 */
package de.kl.vis.lib.util;

import java.io.File;

public class FileUtil
{
    public static void printCurrentPath()
    {
        System.out.println(new File(".").getAbsolutePath());

    }
}
