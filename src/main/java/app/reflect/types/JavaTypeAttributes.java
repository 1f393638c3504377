/*
 * Immutable set of attributes describing how a Java type is used: its usage, flexibility, raw and
 * annotation-parameter flags, visited type parameters and a default type. New values come from the
 * six-argument constructor, the mask constructor, or f, which copies chosen fields from an
 * existing instance and replaces the rest. Equality and hashing cover five of the six fields and
 * leave visitedTypeParameters out.
 */
package app.reflect.types;

import java.util.Set;

import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeFlexibility;
import kotlin.reflect.jvm.internal.impl.types.TypeUsage;

import typesystem.BaseTypeAttributes;
import typesystem.ConcreteType;
import typesystem.TypeModel;

public final class JavaTypeAttributes extends BaseTypeAttributes {
    public final TypeUsage howThisTypeIsUsed;

    public final JavaTypeFlexibility flexibility;

    public final boolean isRaw;

    public final boolean isForAnnotationParameter;

    public final Set visitedTypeParameters;
    public final ConcreteType defaultType;

    // Bits in mask select the default for the matching argument.
    public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, int mask) {
        // Bit 1 is not tested, so howThisTypeIsUsed is always passed through, and defaultType is
        // always null. For example, mask 6 gives INFLEXIBLE and isRaw false while keeping the
        // given annotation flag and set.
        this(howThisTypeIsUsed, (mask & 2) != 0 ? JavaTypeFlexibility.INFLEXIBLE : null, (mask & 4) != 0 ? false : isRaw, (mask & 8) != 0 ? false : isForAnnotationParameter, (mask & 16) != 0 ? null : visitedTypeParameters, null);
    }

    // Bits in mask select which values are taken from the given attributes.
    public static JavaTypeAttributes f(JavaTypeAttributes javaTypeAttributes, JavaTypeFlexibility newFlexibility, boolean newIsRaw, Set newVisitedTypeParameters, ConcreteType newDefaultType, int mask) {
        // A clear bit takes the new argument, except for bits 1 and 8, which have no argument and
        // fall back to null and false respectively.
        TypeUsage howThisTypeIsUsed = (mask & 1) != 0 ? javaTypeAttributes.howThisTypeIsUsed : null;
        if ((mask & 2) != 0) {
            newFlexibility = javaTypeAttributes.flexibility;
        }
        JavaTypeFlexibility flexibility = newFlexibility;
        if ((mask & 4) != 0) {
            newIsRaw = javaTypeAttributes.isRaw;
        }
        boolean isRaw = newIsRaw;
        boolean isForAnnotationParameter = (mask & 8) != 0 ? javaTypeAttributes.isForAnnotationParameter : false;
        if ((mask & 16) != 0) {
            newVisitedTypeParameters = javaTypeAttributes.visitedTypeParameters;
        }
        Set visitedTypeParameters = newVisitedTypeParameters;
        if ((mask & 32) != 0) {
            newDefaultType = javaTypeAttributes.defaultType;
        }
        // getClass makes a null source throw NullPointerException even when mask sets no bit that
        // reads from it.
        javaTypeAttributes.getClass();
        fd.c_2.q(howThisTypeIsUsed, "howThisTypeIsUsed");
        fd.c_2.q(flexibility, "flexibility");
        return new JavaTypeAttributes(howThisTypeIsUsed, flexibility, isRaw, isForAnnotationParameter, visitedTypeParameters, newDefaultType);
    }

    /**
     * Mask 61 is 1+4+8+16+32, so every field but flexibility is copied from this; the false and
     * null arguments are ignored because their bits are set.
     */
    public final JavaTypeAttributes withFlexibility(JavaTypeFlexibility flexibility) {
        return f(this, flexibility, false, null, null, 61);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof JavaTypeAttributes)) {
            return false;
        }
        JavaTypeAttributes javaTypeAttributes = (JavaTypeAttributes) obj;
        // visitedTypeParameters is not compared, so two instances differing only in that set are
        // equal.
        return fd.c_2.f(javaTypeAttributes.defaultType, this.defaultType) && javaTypeAttributes.howThisTypeIsUsed == this.howThisTypeIsUsed && javaTypeAttributes.flexibility == this.flexibility && javaTypeAttributes.isRaw == this.isRaw && javaTypeAttributes.isForAnnotationParameter == this.isForAnnotationParameter;
    }

    public final int hashCode() {
        TypeModel typeModel = this.defaultType;
        int hashCode = typeModel != null ? typeModel.hashCode() : 0;
        // Adding the previous value to its 31 multiple scales it by 32 at each step; with a null
        // defaultType the start is 0, so hashCode2 is just the usage hash.
        int hashCode2 = this.howThisTypeIsUsed.hashCode() + (hashCode * 31) + hashCode;
        int hashCode3 = this.flexibility.hashCode() + (hashCode2 * 31) + hashCode2;
        int hashCode4 = (hashCode3 * 31) + (this.isRaw ? 1 : 0) + hashCode3;
        return (hashCode4 * 31) + (this.isForAnnotationParameter ? 1 : 0) + hashCode4;
    }

    public final String toString() {
        return "JavaTypeAttributes(howThisTypeIsUsed=" + this.howThisTypeIsUsed + ", flexibility=" + this.flexibility + ", isRaw=" + this.isRaw + ", isForAnnotationParameter=" + this.isForAnnotationParameter + ", visitedTypeParameters=" + this.visitedTypeParameters + ", defaultType=" + this.defaultType + ")";
    }

    public JavaTypeAttributes(TypeUsage howThisTypeIsUsed, JavaTypeFlexibility flexibility, boolean isRaw, boolean isForAnnotationParameter, Set visitedTypeParameters, ConcreteType defaultType) {
        super(howThisTypeIsUsed);
        fd.c_2.q(flexibility, "flexibility");
        this.howThisTypeIsUsed = howThisTypeIsUsed;
        this.flexibility = flexibility;
        this.isRaw = isRaw;
        this.isForAnnotationParameter = isForAnnotationParameter;
        this.visitedTypeParameters = visitedTypeParameters;
        this.defaultType = defaultType;
    }
}
