/*
 * Empty class: it declares no fields or methods of its own.
 */
package com.belreria.library.model.business;

public class BusinessServerPersonAddReq {
}
