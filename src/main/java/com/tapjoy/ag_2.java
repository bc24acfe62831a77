package com.tapjoy;

public class ag_2 extends Exception
{

	public ag_2(String e)
	{
		super(e);
	}
	
	
}
