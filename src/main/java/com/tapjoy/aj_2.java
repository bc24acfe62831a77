/*
 * Exception subclass that only passes its message to TapjoyException.
 */
package com.tapjoy;

public class aj_2 extends TapjoyException
{

	public aj_2(String e)
	{
		super(e);
	}
	
}
