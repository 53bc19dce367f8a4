package com.obnotia.okhttputils.utils;

// Simple helper class to throw exceptions.
public class Exceptions
{
    /**
     * Always throws, so nothing after a call to it ever runs.
     */
    public static void illegalArgument(String msg)
    {
        throw new IllegalArgumentException(msg);
    }
}
