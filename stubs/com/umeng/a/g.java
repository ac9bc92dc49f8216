package com.umeng.a;

/**
 * Stand-in for the analytics SDK's agent, whose d(boolean) switches a reporting option. No
 * analytics are sent, so there is nothing to switch.
 */
public class g {
	public static void d(boolean enabled) {
	}
}
