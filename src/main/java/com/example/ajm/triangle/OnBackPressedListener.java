/*
 * Single-method callback that fragments register with MainActivity for back navigation.
 */
package com.example.ajm.triangle;

public interface OnBackPressedListener{
	public void doBack();
}
