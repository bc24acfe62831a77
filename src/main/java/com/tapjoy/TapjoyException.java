/*
 * Checked exception that carries only a message string.
 */
package com.tapjoy;

public class TapjoyException extends Exception
{

	public TapjoyException(String e)
	{
		super(e);
	}
	
	
}
