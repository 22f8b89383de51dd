/*
 * Holds the custom C2D_MESSAGE permission name as a constant.
 */
package com.telrilin.nno;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.telrilin.nno.beta.permission.C2D_MESSAGE";
	}
}
