/*
 * Empty checked exception; testCreate lists it among its throws.
 */
package com.welrolor.server.projects.Exceptions;

public class IllegalCreationTypeException extends Exception {
}
