/*
 * Lets game code ask for a text prompt pre-filled with a string.
 */
package com.dorsavia.tankgame;

public interface IKeyboardServices {
	void	showInputText(String text);
}
