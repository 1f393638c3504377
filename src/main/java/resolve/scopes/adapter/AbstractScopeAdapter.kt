/*
 * Implements the j_2 scope interface by forwarding every call to the scope that subclasses return
 * from i(). Subclasses may override a, b and f to change those lookups, while c, d, e and g are
 * final and always forward.
 */
package resolve.scopes.adapter

import constants.h_2
import resolve.scopes.adapter.g_2
import resolve.scopes.adapter.j_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import yf.f_2

abstract class AbstractScopeAdapter : j_2 {

        open override fun a(name: f_2, location: NoLookupLocation) = i().a(name, location)

        override fun b(
                kindFilter: g_2,
                nameFilter: (f_2) -> Boolean
        ) = i().b(kindFilter, nameFilter)

        // Scope that all calls are delegated to
        abstract fun i(): j_2

        final override fun c() = i().c()

        final override fun d() = i().d()

        final override fun e() = i().e()

        open override fun f(name: f_2, location: NoLookupLocation) = i().f(name, location)

        final override fun g(name: f_2, location: NoLookupLocation): h_2? = i().g(name, location)

        // Follows nested adapters down to the innermost scope
        fun h(): j_2 {
                // Recursion stops at the first scope that is not an adapter, so a chain of adapter
                // A wrapping adapter B wrapping scope S returns S.
                return if (i() is AbstractScopeAdapter) {
                        (i() as AbstractScopeAdapter).h()
                } else {
                        i()
                }
        }
}
