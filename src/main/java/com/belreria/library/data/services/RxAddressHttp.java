/*
 * Declares RxAddressHttp as a class with no fields and no methods.
 */
package com.belreria.library.data.services;

public class RxAddressHttp {
}
