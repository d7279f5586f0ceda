package com.fenrorio.libio;

/**
 * An interface that is implemented by objects that have
 * both read and write support.
 */
public interface ReaderWriter
{
}
