/*
 * Empty public class declaring no members and implementing no interface.
 */
package com.welrolor.server.funding.services;

public class UserServiceImpl {
}
