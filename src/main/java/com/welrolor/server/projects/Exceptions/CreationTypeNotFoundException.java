/*
 * Checked exception, declared by TestEndpoint.testCreate, adding nothing to Exception.
 */
package com.welrolor.server.projects.Exceptions;

public class CreationTypeNotFoundException extends Exception {
}
