/*
 * Empty public interface in the funding services package, declaring no methods.
 */
package com.welrolor.server.funding.services;

public interface UserService {
}
