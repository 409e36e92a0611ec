/*
 * Declares an empty class whose only member is the implicit no-argument constructor.
 */
package com.bellavio.library.bean;

public class FlagsItemExtend {
}
