package ke

/** Minified kotlin-reflect `ClassId`. */
typealias b_2 = kotlin.reflect.jvm.internal.impl.name.ClassId

/** `getPackageFqName()` */
fun kotlin.reflect.jvm.internal.impl.name.ClassId.g() = packageFqName

/** `getRelativeClassName()` */
fun kotlin.reflect.jvm.internal.impl.name.ClassId.h() = relativeClassName

/** `FqName.asString()` */
fun kotlin.reflect.jvm.internal.impl.name.FqName.b(): String = asString()

/** `FqName.isRoot()` */
fun kotlin.reflect.jvm.internal.impl.name.FqName.d(): Boolean = isRoot
