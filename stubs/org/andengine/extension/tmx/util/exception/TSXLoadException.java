// Stand-in for AndEngine's TSXLoadException: a missing or malformed asset (checked).
package org.andengine.extension.tmx.util.exception;

public class TSXLoadException extends Exception {
	public TSXLoadException(String message, Throwable cause) { super(message, cause); }
}
