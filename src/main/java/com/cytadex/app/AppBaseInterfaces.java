/*
 * Abstract class with no body that only combines two interfaces.
 */
package com.cytadex.app;

public abstract class AppBaseInterfaces implements sb0.d_2.b_2, wb0.a_2 {
}
