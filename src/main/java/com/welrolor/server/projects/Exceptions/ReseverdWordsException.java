/*
 * Checked exception with only the implicit no-argument constructor.
 */
package com.welrolor.server.projects.Exceptions;

public class ReseverdWordsException extends Exception {
}
