/*
 * Holds the qualified name of java.lang.Class as a shared constant.
 */
package app.reflect.types;

import names.QualifiedName;

public abstract class JavaTypeNames {
    public static final QualifiedName CLASS_FQN = new QualifiedName("java.lang.Class");
}
