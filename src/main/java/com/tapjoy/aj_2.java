package com.tapjoy;

public class aj_2 extends ag_2
{

	public aj_2(String e)
	{
		super(e);
	}
	
}
