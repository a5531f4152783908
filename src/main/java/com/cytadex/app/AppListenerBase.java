/*
 * Abstract class with no body combining four external interfaces.
 */
package com.cytadex.app;

public abstract class AppListenerBase implements pb0.a_2, tb0.a_2.a_3, tb0.c_2.c_3, wb0.a_2 {
}
