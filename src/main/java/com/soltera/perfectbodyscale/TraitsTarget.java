/*
 * Enumerates the menu and the trait sections, one constant each.
 */
package com.soltera.perfectbodyscale;

public enum TraitsTarget {
	MENU,
	PERFECT_BODY,
	SIX_EYES,
	FLESH_ARMS,
	SPARKS_OF_BLACK,
	BLACK_FLASH,
	DIVERGENT_FIST,
	BASE_BONUSES
}
