package utils

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ReflectUtils {
    /** [level]: which generic superclass up the chain (0 = the nearest); [index]: which of its type arguments. */
    data class TypeArg(val level: Int, val index: Int)

    /** Follows [path] from [clazz]: each step reads a type argument of a generic superclass of the class reached so far. */
    @JvmStatic
    fun getGenericClass(clazz: Class<*>, path: List<TypeArg>): Class<*> {
        var current = clazz
        for (arg in path) {
            var owner: Class<*> = current
            var level = arg.level
            var type: Type? = owner.genericSuperclass
            while (type !is ParameterizedType || level-- > 0) {
                owner = owner.superclass ?: throw IllegalArgumentException("$clazz has no generic superclass for $arg")
                type = owner.genericSuperclass
            }
            current = rawClass(type.actualTypeArguments[arg.index])
        }
        return current
    }

    private fun rawClass(type: Type): Class<*> = when (type) {
        is Class<*> -> type
        is ParameterizedType -> type.rawType as Class<*>
        else -> throw IllegalArgumentException("$type is not a class")
    }
}
