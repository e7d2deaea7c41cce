/*
 * Declares an empty public class with no fields, methods or annotations.
 */
package com.welrolor.configurations;

public class WebSecurityConfig {

}
