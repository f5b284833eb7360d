/*
 * Holds a fixed list of integer resource ids; final stops reassigning the array but not changing
 * its elements.
 */
package app.res;

public abstract class ResourceIds
{
	public static final int[] ids = new int[]{ 2130903112, 2130903113, 2130903252, 2130903253, 2130903290, 2130903414, 2130903512, 2130903843, 2130903844, 2130903845, 2130903846, 2130904064, 2130904065, 2130904066 };
}
