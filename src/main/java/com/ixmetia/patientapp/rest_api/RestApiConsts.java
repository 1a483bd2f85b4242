/*
 * Declares a public class with no fields, methods or constructors of its own.
 */
package com.ixmetia.patientapp.rest_api;

public class RestApiConsts {
}
