/*
 * Holds an array together with its exact class and length, so that equals can test a plain array
 * against it element by element.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ArrayValueWrapper
{
	final Class arrayType;
	final int length;
	final Object array;

	public ArrayValueWrapper(Class arrayType, int length, Object array)
	{
		this.arrayType = arrayType;
		this.length = length;
		this.array = array;
	}

	@Override
	public final boolean equals(Object other) {
		if (other == this) return true;
		// Only an object whose class is exactly arrayType and whose length matches goes on, so two
		// arrays with different element types never match.
		if ((other == null) || (other.getClass() != this.arrayType) || (Array.getLength(other) != this.length)) {
			return false;
		}

		for (int i = 0; i < this.length; i++) {
			Object ownValue = Array.get(this.array, i);
			Object otherValue = Array.get(other, i);

			// a null element of this array matches any element
			if ((ownValue != otherValue) && (ownValue != null) && (!ownValue.equals(otherValue))) {
				return false;
			}
		}
		return true;
	}
}
