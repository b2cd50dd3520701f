/*
 * An empty class with no fields or methods.
 */
package com.belreria.library.model;

public class ArticleCateRes {
}
