/*
 * Declares nothing, so an instance of this type carries no data at all.
 */
package com.belreria.library.model.usercenter;

public class SetDefaultAddressReq {
}
