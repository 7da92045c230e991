/*
 * Holds the app's custom permission names as string constants in a nested permission class, for
 * code that checks or requests them.
 */
package com.gartanix.vinohobby;

public final class Manifest 
{
	public static final class permission 
    {
        public static final String C2D_MESSAGE = "com.gartanix.vinohobby.permission.C2D_MESSAGE";
        public static final String JPUSH_MESSAGE = "com.gartanix.vinohobby.permission.JPUSH_MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.gartanix.vinohobby.permission.MIPUSH_RECEIVE";
    }
}
