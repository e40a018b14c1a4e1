/*
 * Finds the enum class behind an EnumSet or EnumMap, even an empty one, by reading a private field
 * of the JDK class through reflection. Both fields are looked up once, when the singleton INSTANCE
 * is built. A lookup that finds nothing leaves its field null, and the matching elementTypeOf then
 * throws IllegalStateException instead of reading.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumTypeResolver {
    public static final EnumTypeResolver INSTANCE = new EnumTypeResolver();

    private final Field enumSetElementTypeField;

    private final Field enumMapElementTypeField;

    private EnumTypeResolver() {
        this.enumSetElementTypeField = findField(EnumSet.class, "elementType", Class.class);
        this.enumMapElementTypeField = findField(EnumMap.class, "elementType", Class.class);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Class<? extends Enum<?>> elementTypeOf(EnumSet<?> enumSet)
    {
        if (this.enumSetElementTypeField == null) {
            throw new IllegalStateException("Can not figure out type for EnumSet (odd JDK platform?)");
        }
        // This works for an empty set, where there is no element whose class could be asked for.
        return (Class) readField(enumSet, this.enumSetElementTypeField);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Class<? extends Enum<?>> elementTypeOf(EnumMap<?, ?> enumMap)
    {
        if (this.enumMapElementTypeField == null) {
            throw new IllegalStateException("Can not figure out type for EnumMap (odd JDK platform?)");
        }
        return (Class) readField(enumMap, this.enumMapElementTypeField);
    }

    private static Object readField(Object target, Field field) {
        try {
            return field.get(target);
        } catch (Exception exception) {
            throw new IllegalArgumentException(exception);
        }
    }

    private static Field findField(Class<?> owner, String name, Class<?> type)
    {
        Field[] declaredFields = owner.getDeclaredFields();
        Field found = null;
        for (Field field : declaredFields) {
            if ((name.equals(field.getName())) && (field.getType() == type)) {
                found = field;
                break;
            }
        }
        // Without a field of that name, take the only field of that type; several give null
        if (found == null) {
            for (Field field : declaredFields) {
                if (field.getType() == type) {
                    if (found != null) {
                        return null;
                    }
                    found = field;
                }
            }
        }
        if (found != null) {
            try {
                // If access is refused, the failure is swallowed and the field is still returned,
                // so the later read fails in readField instead of here.
                found.setAccessible(true);
            } catch (Throwable ignored) {
            }
        }
        return found;
    }
}
