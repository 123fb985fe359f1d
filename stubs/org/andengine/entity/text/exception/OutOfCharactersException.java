// Stand-in for AndEngine's OutOfCharactersException: text longer than a Text's capacity (unchecked).
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	public OutOfCharactersException(String message) {
		super(message);
	}
}
