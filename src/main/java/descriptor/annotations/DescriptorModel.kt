/*
 * Contract joining two base interfaces with accessors for the source, members, declared classes
 * and name source.
 */
package descriptor.annotations

import pl.d0_2
import pl.m_2
import qm.q_2

interface DescriptorModel : m_2, d0_2 {
    fun getSource(): q_2
    fun getMembers(): lm.g_2
    fun getDeclaredClasses(): lm.c_2
    fun getNameSource(): NamedSource
}
