/*
 * Checked exception without members, named in testCreate's throws clause.
 */
package com.welrolor.server.projects.Exceptions;

public class NotImplementedFeatureException extends Exception {
}
