/*
 * String codes handed to BaseRequest constructors; each _DUP constant holds the same value as its
 * plain counterpart, so the two cannot be told apart by value.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

public class ResultCodes {

	public static final String
		CODE_100001 = "100001",
		CODE_100002 = "100002",
		CODE_100003 = "100003",
		CODE_100004 = "100004",
		CODE_100005 = "100005",
		CODE_100006 = "100006",
		CODE_100007 = "100007",
		CODE_100008 = "100008",
		CODE_100009 = "100009",
		CODE_100010 = "100010",
		CODE_200001 = "200001",
		CODE_100007_DUP = "100007",
		CODE_100008_DUP = "100008",
		CODE_100009_DUP = "100009", 
		CODE_100010_DUP = "100010", 
		CODE_100012 = "100012",
		CODE_900012 = "900012";
		
}
