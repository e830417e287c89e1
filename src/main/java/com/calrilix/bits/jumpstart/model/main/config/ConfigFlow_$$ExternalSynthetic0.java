/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.calrilix.bits.jumpstart.model.main.config;

public /* synthetic */ class ConfigFlow_$$ExternalSynthetic0 {
}
