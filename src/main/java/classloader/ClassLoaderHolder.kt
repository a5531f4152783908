/*
 * Keeps a reference to a single ClassLoader so it can be passed around.
 */
package classloader

class ClassLoaderHolder(val loader: ClassLoader)
